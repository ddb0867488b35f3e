// Stand-in for the Mobile Ads SDK's AdListener: a closed, b failed to load, f impression, h loaded,
// j opened, x clicked.
package p2;

public abstract class b_2 {
    public void a() {
    }

    public void b(j_2 error) {
    }

    public void f() {
    }

    public void h() {
    }

    public void j() {
    }

    public void x() {
    }
}
