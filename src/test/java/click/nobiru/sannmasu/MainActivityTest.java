/*
 * Exercises the three-by-three drill that the launcher opens: answer boxes 1 to 9, top headers
 * 1001 to 1003, left headers 1004 to 1006 and the operator in box 1000. Tests reach settings with
 * settei, which writes the range fields directly and picks the spinner position. Otherwise they
 * type on each screen's key pad through the Screen helpers. They then check header numbers, box
 * texts and colours, the result dialog and the min, max and enzanshiNum fields. Timing tests shift
 * startTime and endTime instead of waiting.
 */
package click.nobiru.sannmasu;

import static click.nobiru.sannmasu.Screen.answer;
import static click.nobiru.sannmasu.Screen.assertArrowMoves;
import static click.nobiru.sannmasu.Screen.assertMarksGiveWayOnContinue;
import static click.nobiru.sannmasu.Screen.box;
import static click.nobiru.sannmasu.Screen.check;
import static click.nobiru.sannmasu.Screen.click;
import static click.nobiru.sannmasu.Screen.exitStatus;
import static click.nobiru.sannmasu.Screen.message;
import static click.nobiru.sannmasu.Screen.num;
import static click.nobiru.sannmasu.Screen.press;
import static click.nobiru.sannmasu.Screen.touch;
import static click.nobiru.sannmasu.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers every box for the shown headers and operator on the key pad. */
    private static void fill(MainActivity a) {
        String op = box(a, 1000).getText().toString();
        for (int i = 1; i <= 9; i++) {
            // Box i is answered from top header 1001+(i-1)%3 and left header 1004+(i-1)/3: box 8
            // uses 1002 and 1006.
            type(a, i, "" + answer(op, num(a, 1001 + (i - 1) % 3), num(a, 1004 + (i - 1) / 3)));
        }
    }

    private static void settei(MainActivity a, String min, String max, int op) {
        press(a, "設定");
        // Setting the text directly skips the key pad; an empty string leaves the stored bound as
        // it was, as settingsAreCheckedAndApplied shows.
        box(a, R.id.editMin).setText(min);
        box(a, R.id.editMax).setText(max);
        ((Spinner) a.findViewById(R.id.spinnerEnzanshi)).setSelection(op);
        press(a, "スタート");
    }

    private static void assertHeaders(MainActivity a, int min, int max) {
        for (int id = 1001; id <= 1006; id++) {
            assertTrue(num(a, id) >= min && num(a, id) <= max);
        }
    }

    @Test
    public void launcherStartsTheThreeByThreeGrid() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("click.nobiru.sannmasu");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("＋", box(a, 1000).getText().toString());
        assertHeaders(a, 1, 11);
        // Within each side the three headers must differ, so no row or column repeats a number.
        for (int first : new int[] {1001, 1004}) {
            Set<Integer> side = new HashSet<>();
            for (int id = first; id < first + 3; id++) {
                side.add(num(a, id));
            }
            assertEquals(3, side.size());
        }
        for (int i = 1; i <= 9; i++) {
            assertEquals("", box(a, i).getText().toString());
        }
        assertTrue(a.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void keyPadTypesIntoTheTouchedBox() {
        MainActivity a = start();
        type(a, 5, "7");
        assertEquals("7", box(a, 5).getText().toString());
        assertEquals("", box(a, 1).getText().toString());
        press(a, "3");
        assertEquals("73", box(a, 5).getText().toString());
        press(a, "-");
        press(a, "4");
        assertEquals("-4", box(a, 5).getText().toString());
        press(a, "削除");
        assertEquals("", box(a, 5).getText().toString());
        // Touching header 1002 instead of an answer box sends the next digit into box 1.
        touch(a, 1002);
        press(a, "9");
        assertEquals("9", box(a, 1).getText().toString());
    }

    @Test
    public void arrowsStopAtTheGridsEdges() {
        MainActivity a = start();
        // Moves are {from, to}. ↑ and ← at box 1 and → and ↓ at box 9 stay put. → from 3 carries
        // on to 4 on the next row, and ← from 4 goes back to 3.
        int[][] moves = {{1, 1}, {1, 1}, {3, 4}, {9, 9}, {9, 9}, {2, 5}, {5, 2}, {4, 3}};
        String[] arrows = {"↑", "←", "→", "→", "↓", "↓", "↑", "←"};
        assertArrowMoves(a, arrows, moves);
    }

    @Test
    public void checkGradesOtherOperatorsAndMarksWrongAndEmptyBoxes() {
        MainActivity a = start();
        // Spinner position 3 is ×, and the empty fields keep the default range.
        settei(a, "", "", 3);
        fill(a);
        // Box 4 reads top header 1001 and left header 1005, so this product plus one is wrong by
        // exactly one.
        type(a, 4, "" + (num(a, 1001) * num(a, 1005) + 1));
        touch(a, 8);
        press(a, "削除");
        AlertDialog d = check(a);
        // Seven are correct and two wrong: the off-by-one box 4 and the emptied box 8.
        assertTrue(message(d), message(d).startsWith("正解 =  7\n不正解 =  2\n"));
        assertEquals(Color.BLACK, box(a, 1).getCurrentTextColor());
        assertEquals(Color.RED, box(a, 4).getCurrentTextColor());
        // A wrong answer keeps its digits in red, an empty box gets a red ×, and correct ones stay
        // black.
        assertEquals("×", box(a, 8).getText().toString());
        assertEquals(Color.RED, box(a, 8).getCurrentTextColor());
        assertMarksGiveWayOnContinue(a, d, 4, 8);
    }

    @Test
    public void everyOperatorIsGraded() {
        MainActivity a = start();
        String[] ops = {"＋", "－", "－", "×", "÷"};
        for (int op = 0; op < ops.length; op++) {
            settei(a, "", "", op);
            assertEquals(ops[op], box(a, 1000).getText().toString());
            fill(a);
            assertTrue(ops[op], message(check(a)).startsWith("正解 =  9\n不正解 =  0\n"));
        }
    }

    @Test
    public void resultDialogContinuesStartsNextQuestionOrEnds() {
        MainActivity a = start();
        // Shifting startTime back 5000 ms gives the first result a time of 5 s.
        a.startTime -= 5000;
        AlertDialog d = check(a);
        assertTrue(message(d), message(d).endsWith("タイム =  5 秒"));
        // The dialog stays open for 100 s: both times move back by that much.
        a.startTime -= 100000;
        a.endTime -= 100000;
        // Continuing after the dialog sat open for 100 s must still report 5 s, so that interval
        // is left out of the time.
        click(d, AlertDialog.BUTTON_POSITIVE);
        d = check(a);
        assertTrue(message(d), message(d).endsWith("タイム =  5 秒"));
        click(d, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("", box(a, 1).getText().toString());
        AlertDialog last = check(a);
        assertTrue(message(last).endsWith("タイム =  0 秒"));
        // In this activity the negative button ends the app through System.exit with status -1.
        assertEquals(-1, exitStatus(() -> click(last, AlertDialog.BUTTON_NEGATIVE)));
    }

    @Test
    public void nextQuestionClearsTheBoxesAndRestartsTheClock() {
        MainActivity a = start();
        type(a, 1, "5");
        a.startTime -= 7000;
        // 次の問題 clears the typed 5 and restarts the clock, so the 7 s shift is gone at the next
        // check.
        press(a, "次の問題");
        assertEquals("", box(a, 1).getText().toString());
        assertHeaders(a, 1, 11);
        assertTrue(message(check(a)).endsWith("タイム =  0 秒"));
    }

    @Test
    public void settingsAreCheckedAndApplied() {
        MainActivity a = start();
        // Min 20 and max 15 with ÷ end as 15 to 37: the bounds are swapped, then the range is
        // widened.
        settei(a, "20", "15", 4);
        assertEquals("÷", box(a, 1000).getText().toString());
        assertEquals(15, a.min);
        assertEquals(37, a.max);
        assertHeaders(a, 15, 37);
        // An empty min field keeps 15 while max becomes 50.
        settei(a, "", "50", 3);
        assertEquals(15, a.min);
        assertEquals(50, a.max);
        press(a, "設定");
        box(a, R.id.editMin).setText("2");
        // 戻る leaves settings without applying them: the 2 typed into min is ignored and the ×
        // drill carries on.
        press(a, "戻る");
        assertEquals("×", box(a, 1000).getText().toString());
        assertEquals(15, a.min);
        assertHeaders(a, 15, 50);
    }

    @Test
    public void qDataChackOrdersAndWidensTheRange() {
        MainActivity a = start();
        // Each row is {min, max, spinner position, expected min, expected max}. 5..8 with + widens
        // to 5..15, and 1..11 with position 1 widens to 1..23. Position 2 leaves 1..11, and ×
        // raises a minimum of 0 to 1.
        int[][] cases = {{5, 8, 0, 5, 15}, {1, 11, 1, 1, 23}, {1, 11, 2, 1, 11}, {0, 30, 3, 1, 30}};
        for (int[] c : cases) {
            a.min = c[0];
            a.max = c[1];
            a.enzanshiNum = c[2];
            a.QDataChack();
            assertEquals(c[3], a.min);
            assertEquals(c[4], a.max);
        }
    }

    @Test
    public void minusWithoutNegativesKeepsTopHeadersAtOrAboveLeftHeaders() {
        MainActivity a = start();
        // A 1 to 1 range with position 1 is the narrowest case; across 50 new questions each top
        // header must still be at least each left header.
        settei(a, "1", "1", 1);
        for (int n = 0; n < 50; n++) {
            press(a, "次の問題");
            for (int top = 1001; top <= 1003; top++) {
                for (int left = 1004; left <= 1006; left++) {
                    assertTrue(num(a, top) >= num(a, left));
                }
            }
        }
    }

    @Test
    public void menuIsTypedWithItsOwnDigitsAndStartsTheDrill() {
        MainActivity a = start();
        // 戻る from the drill opens the start screen, whose key pad then types 20 and 35 into the
        // range fields.
        press(a, "戻る");
        type(a, R.id.editMin, "20");
        type(a, R.id.editMax, "35");
        ((Spinner) a.findViewById(R.id.spinnerEnzanshi)).setSelection(3);
        press(a, "スタート");
        assertEquals("×", box(a, 1000).getText().toString());
        assertHeaders(a, 20, 35);
    }

    @Test
    public void rulesAndBack() {
        MainActivity a = start();
        press(a, "ルール");
        // The rules screen holds no answer boxes; 戻る from it opens the start screen.
        assertNull(a.findViewById(1));
        press(a, "戻る");
        assertNotNull(a.findViewById(R.id.editMin));
    }

    @Test
    public void shareButtons() {
        MainActivity a = start();
        press(a, "設定");
        press(a, "LINE");
        // Without that package installed, the LINE button starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        // Registering the package in Robolectric's package manager makes the same button open a
        // view intent carrying apri_syoukai_msg in its data.
        shadowOf(a.getPackageManager()).installPackage(line);
        press(a, "LINE");
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("line://msg/text/" + a.apri_syoukai_msg, sent.getDataString());
        press(a, "Twitter");
        sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(a.apri_syoukai_msg, sent.getStringExtra(Intent.EXTRA_TEXT));
        press(a, "アプリ紹介");
        sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://apps.example/", sent.getDataString());
    }

    @Test
    public void endButtonEndsTheApp() {
        MainActivity a = start();
        assertEquals(-1, exitStatus(() -> press(a, "終了")));
    }
}
