// Stand-in for an internal class of the Google Mobile Ads SDK (not available here), under the
// name the app calls: holds the metadata service e (may be null). No ads, no network.
package a.c.b.a.e.a;

public class ge2 {
    public nc2 e;

    public ge2(nc2 e) {
        this.e = e;
    }
}
