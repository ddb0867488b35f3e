// Stands in for Play Core's ReviewInfo as the app holds it (abstract; PendingReviewInfo is the value).
package review;

public abstract class ReviewInfo {
}
