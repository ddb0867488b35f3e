// Stand-in for the Mobile Ads SDK's ad utilities the web view settings are set up with.
package y2;

public final class A_2 {
}
