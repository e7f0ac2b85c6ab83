// Stand-in for the support library's compat activity, the base class of MainActivity.
package a.a.k;

public class h extends a.i.a.e {
}
