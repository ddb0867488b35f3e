// Stands in for Play Core's public ReviewInfo model type (com.google.android.play.core.review.ReviewInfo).
package review;

public interface ReviewDetails {
}
