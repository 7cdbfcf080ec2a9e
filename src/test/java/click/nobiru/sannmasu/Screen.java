package click.nobiru.sannmasu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

/** Drives the app as a user does: touches boxes and presses the layouts' buttons. */
final class Screen {
    private Screen() {
    }

    static Button button(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Robolectric's getCurrentFocus() answers only what it is handed: hand it the focused view. */
    static void syncFocus(Activity a) {
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
    }

    static void press(Activity a, String label) {
        syncFocus(a);
        button(a.getWindow().getDecorView(), label).performClick();
    }

    static EditText box(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    static int num(Activity a, int id) {
        return Integer.parseInt(box(a, id).getText().toString());
    }

    /** The box's touch listener asks getCurrentFocus() once it has focused the box. */
    static void touch(Activity a, int id) {
        shadowOf(a).setCurrentFocus(box(a, id));
        box(a, id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Touches the box and types the text on the key pad. */
    static void type(Activity a, int id, String text) {
        touch(a, id);
        for (char c : text.toCharArray()) {
            press(a, String.valueOf(c));
        }
    }

    /** For each move {from, to}: touches box from, presses the arrow and asserts that box to has focus. */
    static void assertArrowMoves(Activity a, String[] arrows, int[][] moves) {
        for (int m = 0; m < moves.length; m++) {
            touch(a, moves[m][0]);
            press(a, arrows[m]);
            assertEquals(arrows[m] + moves[m][0], moves[m][1], a.getWindow().getDecorView().findFocus().getId());
        }
    }

    /** Presses 続ける, then types into each marked box: the digit replaces the mark, in black. */
    static void assertMarksGiveWayOnContinue(Activity a, AlertDialog d, int... marked) {
        click(d, AlertDialog.BUTTON_POSITIVE);
        for (int id : marked) {
            type(a, id, "7");
            assertEquals("7", box(a, id).getText().toString());
            assertEquals(Color.BLACK, box(a, id).getCurrentTextColor());
        }
    }

    static AlertDialog check(Activity a) {
        press(a, "答え合わせ");
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the dialog; its click is handled on the main looper. */
    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    static int answer(String op, int top, int left) {
        switch (op) {
            case "＋": return top + left;
            case "－": return top - left;
            case "×": return top * left;
            default: return top / left;
        }
    }

    /** Runs the click and returns the status that System.exit was called with. */
    static int exitStatus(Runnable click) {
        int[] status = {Integer.MIN_VALUE};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException("exit");
            }
        });
        try {
            click.run();
        } catch (RuntimeException e) {
            if (status[0] == Integer.MIN_VALUE) {
                throw e;
            }
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }
}
