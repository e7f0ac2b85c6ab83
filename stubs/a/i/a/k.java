// Stand-in for the support library's fragment manager of one activity.
package a.i.a;

public class k {
    public final e a;

    public k(e a) {
        this.a = a;
    }
}
