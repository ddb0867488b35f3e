// Stands in for Play Core's public ReviewInfo model type.
package review;

public interface ReviewDetails {
}
