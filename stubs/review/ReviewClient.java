// Stands in for Play Core's ReviewManager interface.
package review;

public interface ReviewClient {
}
