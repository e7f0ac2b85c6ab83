// Stand-in for the support library's dialog fragment, built on the framework's DialogFragment.
package a.i.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class c extends DialogFragment {
    /** Dismissed. */
    public boolean g0;
    /** Shown by its caller. */
    public boolean h0;
    /** Its fragment manager. */
    public k s_2;
    /** Its tag. */
    public String A;

    public Dialog Q(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Q(savedInstanceState);
    }

    public e e() {
        return (e) getActivity();
    }
}
