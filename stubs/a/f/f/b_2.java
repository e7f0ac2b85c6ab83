// Stand-in for the support library's path data node: a command letter and its parameters.
package a.f.f;

public class b_2 {
    public char a;
    public float[] b;

    public b_2(char a, float[] b) {
        this.a = a;
        this.b = b;
    }
}
