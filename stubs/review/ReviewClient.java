// Stands in for Play Core's ReviewManager interface (com.google.android.play.core.review.ReviewManager).
package review;

public interface ReviewClient {
}
