/*
 * Drives the ten-by-ten drill, started by class name, through its own labelled keys using the
 * Screen helpers. begin picks an operator on the start screen. Tests then read answer boxes 1 to
 * 100, top headers 1001 to 1010, left headers 1011 to 1020 and the result dialog. Timing is tested
 * by moving startTime and endTime back rather than waiting.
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

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BkMainActivityTest {
    /** Started by its class name, as the manifest lets it be. */
    private static BkMainActivity start() {
        Intent byName = new Intent().setClassName("click.nobiru.sannmasu", "click.nobiru.sannmasu.BkMainActivity");
        return Robolectric.buildActivity(BkMainActivity.class, byName).setup().get();
    }

    /** Chooses the operator on the start screen and presses スタート. */
    private static void begin(BkMainActivity a, int op) {
        ((Spinner) a.findViewById(R.id.spinnerEnzanshi)).setSelection(op);
        press(a, "スタート");
    }

    @Test
    public void startBuildsTenByTenQuestionsThatAreGradedForEveryOperator() {
        BkMainActivity a = start();
        // Spinner positions 1 and 2 both show the minus sign in corner box 1000, so the list holds
        // it twice.
        String[] ops = {"＋", "－", "－", "×", "÷"};
        for (int op = 0; op < ops.length; op++) {
            if (op > 0) {
                // After the first round the grid is showing, so pressing 設定 brings back the start
                // screen for begin to choose the next operator.
                press(a, "設定");
            }
            begin(a, op);
            assertEquals(ops[op], box(a, 1000).getText().toString());
            for (int i = 1; i <= 100; i++) {
                // Box i sits in column (i-1)%10 and row (i-1)/10: box 23 is answered from top
                // header 1003 and left header 1013.
                int top = num(a, 1001 + (i - 1) % 10);
                int left = num(a, 1011 + (i - 1) / 10);
                type(a, i, "" + answer(ops[op], top, left));
            }
            // Division is answered with the truncated integer quotient from Screen.answer, and all
            // 100 must still be counted correct.
            assertTrue(ops[op], message(check(a)).startsWith("正解 =  100\n不正解 =  0\n"));
        }
    }

    @Test
    public void keyPadEntryReplacesMarkedAnswers() {
        BkMainActivity a = start();
        begin(a, 0);
        type(a, 1, "12");
        assertEquals("12", box(a, 1).getText().toString());
        // Pressing '-' after 12 discards the 12 and starts a negative entry, which the next digit
        // completes as -3.
        press(a, "-");
        press(a, "3");
        assertEquals("-3", box(a, 1).getText().toString());
        // Delete empties box 1 again, so grading sees one empty box and one box holding 0.
        press(a, "削除");
        type(a, 2, "0");
        AlertDialog d = check(a);
        assertTrue(message(d).startsWith("正解 =  0\n不正解 =  100\n"));
        // An empty box is shown as the × mark, while a wrong answer keeps its digits and turns
        // red.
        assertEquals("×", box(a, 1).getText().toString());
        assertEquals(Color.RED, box(a, 2).getCurrentTextColor());
        assertMarksGiveWayOnContinue(a, d, 1, 2);
    }

    @Test
    public void arrowsWrapAround() {
        BkMainActivity a = start();
        begin(a, 0);
        // Each pair is {from, to}. ↑ from 1 wraps to 100, and ↑ from 5 goes to 94 at the bottom of
        // the column to its left. ↓ from 93 goes to 4 at the top of the next column, and → from 50
        // carries on to 51.
        int[][] moves = {{1, 100}, {5, 94}, {15, 5}, {93, 4}, {90, 100}, {100, 1}, {100, 1}, {1, 100}, {50, 51}, {20, 30}};
        String[] arrows = {"↑", "↑", "↑", "↓", "↓", "↓", "→", "←", "→", "↓"};
        assertArrowMoves(a, arrows, moves);
    }

    @Test
    public void resultDialogContinuesStartsNextQuestionOrReturnsToTheStartScreen() {
        BkMainActivity a = start();
        begin(a, 0);
        // Moving startTime back 5000 ms stands for five seconds of solving, so the dialog reports
        // 5 s without a real wait.
        a.startTime -= 5000;
        AlertDialog d = check(a);
        assertTrue(message(d), message(d).endsWith("タイム =  5 秒"));
        // The dialog stays open for 100 s: both times move back by that much.
        a.startTime -= 100000;
        a.endTime -= 100000;
        // The positive button continues the same question; the second check must still show 5 s,
        // so the 100 s the dialog was open is not counted.
        click(d, AlertDialog.BUTTON_POSITIVE);
        d = check(a);
        assertTrue(message(d), message(d).endsWith("タイム =  5 秒"));
        // The neutral button starts the next question: the boxes are cleared and the clock
        // restarts, so a prompt check reads 0 s.
        click(d, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("", box(a, 1).getText().toString());
        d = check(a);
        assertTrue(message(d).endsWith("タイム =  0 秒"));
        // Unlike in MainActivity, the negative button here returns to the start screen rather than
        // ending the app.
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertNull(a.findViewById(1));
        assertNotNull(a.findViewById(R.id.editMin));
    }

    @Test
    public void nextQuestionRulesReturnAndEnd() {
        BkMainActivity a = start();
        begin(a, 0);
        type(a, 1, "5");
        a.startTime -= 7000;
        // 次の問題 clears typed answers and resets the clock, so the 7 s moved onto startTime does not
        // reach the next result.
        press(a, "次の問題");
        assertEquals("", box(a, 1).getText().toString());
        assertTrue(message(check(a)).endsWith("タイム =  0 秒"));
        press(a, "ルール");
        press(a, "戻る");
        assertNotNull(a.findViewById(R.id.editMin));
        begin(a, 0);
        press(a, "戻る");
        assertNotNull(a.findViewById(R.id.editMin));
        // 終了 calls System.exit, which exitStatus intercepts and reports as -1.
        assertEquals(-1, exitStatus(() -> press(a, "終了")));
    }

    @Test
    public void startScreenIsTypedWithItsOwnDigitsAndMinusNeverGoesBelowZero() {
        BkMainActivity a = start();
        // The start screen's own digit keys fill the range fields; min 30 and max 5 are stored
        // swapped, as 5 and 30.
        type(a, R.id.editMin, "30");
        type(a, R.id.editMax, "5");
        begin(a, 1);
        assertEquals(5, a.min);
        assertEquals(30, a.max);
        for (int n = 0; n < 20; n++) {
            press(a, "次の問題");
            for (int top = 1001; top <= 1010; top++) {
                assertTrue(num(a, top) <= 30);
                for (int left = 1011; left <= 1020; left++) {
                    // Over 20 new questions with position 1, every top header must be at least
                    // every left header and no left header below 5, so no answer is negative.
                    assertTrue(num(a, top) >= num(a, left) && num(a, left) >= 5);
                }
            }
        }
    }
}
