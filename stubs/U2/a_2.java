// Stand-in for Play services' IObjectWrapper: an object handed across the SDK's boundary.
package U2;

public interface a_2 {
}
