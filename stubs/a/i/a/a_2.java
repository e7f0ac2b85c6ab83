// Stand-in for the support library's fragment transaction, handing on to the framework's.
package a.i.a;

import android.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final k a_4;
    private final List<a_3> ops = new ArrayList<>();

    public a_2(k manager) {
        a_4 = manager;
    }

    public void b(a_3 op) {
        ops.add(op);
    }

    public int d(boolean allowStateLoss) {
        FragmentTransaction transaction = a_4.a.getFragmentManager().beginTransaction();
        for (a_3 op : ops) {
            // Only command 1 (add) ops are passed on; the support library's transaction also runs
            // its other ops.
            if (op.command == 1) transaction.add(op.fragment, op.fragment.A);
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public static class a_3 {
        final int command;
        final c fragment;

        public a_3(int command, c fragment) {
            this.command = command;
            this.fragment = fragment;
        }
    }
}
