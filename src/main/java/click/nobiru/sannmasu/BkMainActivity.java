/*
 * Runs a hundred-cell arithmetic drill. The start screen reads a number range and an operator. The
 * activity then builds an 11 by 11 grid whose top row and left column hold random operands and
 * whose 100 inner cells take the answers. onClickStart fixes the range, calls createHyakumasu2 to
 * build the grid and calls setQuestion to fill the operands and start the timer; the on-screen key
 * buttons then edit whichever answer cell has focus, and onClickAnsChack marks every cell and
 * shows the score and time. All lookups rely on fixed view ids assigned while building the grid:
 * answer cells 1 to 100 in reading order, the operator corner 1000, top operands 1001 to 1010 and
 * left operands 1011 to 1020. The range and operator fields set on start are reused by every later
 * question, and setDispData must have run first because every cell size is derived from the screen
 * width it stores.
 */
package click.nobiru.sannmasu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BkMainActivity extends AppCompatActivity {

    /**
     * Answer cell that focus is sent back to when a header cell is touched and after a new
     * question from the dialog; each grid build points it at the cell in row 1, column 1, and
     * nothing else assigns it.
     */
    public EditText currntED;

    /**
     * Inclusive operand range; onClickStart overwrites and widens it, and it stays in use for
     * every later question until the next start.
     */
    public int min = 1;
    public int max = 11;
    /**
     * Operator symbol shown in the corner cell; onClickAnsChack chooses the arithmetic by
     * comparing it with the full-width plus, full-width minus, times and divide literals.
     */
    public String enzanshi = "＋";
    /**
     * Spinner position of the chosen operator, matched against the E_ constants; it decides how
     * operands are drawn, while enzanshi decides how answers are checked.
     */
    public int enzanshiNum = 0;

    /**
     * Timer in milliseconds: setQuestion sets startTime, and the check sets endTime, then derives
     * elapsedTime and whole seconds from them.
     */
    long startTime = 0;
    long endTime = 0;
    long elapsedTime = 0;
    int second = 0;
    /**
     * Screen size in pixels from setDispData; dispWitdh always ends up as the shorter side, so
     * cell sizes do not depend on orientation.
     */
    int dispWitdh = 0;
    int dispHeight = 0;
    int editButtonWitdh = 0;
    int editButtonHeight = 0;
    int buttonWitdh = 0;
    int buttonHeight = 0;
    int textSizeDisp = 0;
    int textSizeEnz = 0;
    int paddingDisp = 0;
    int textSize = 0;
    float dispDentisy = 0;

//演算子設定用定数
    private static final int E_PLUSE = 0;
    /**
     * Subtraction with no negative answers; with this choice and with division, setQuestion draws
     * the top operands from the upper half of the range and the left operands from the lower half.
     */
    private static final int E_MINUS_NO_MINUSANS = 1;
    private static final int E_MINUS = 2;
    private static final int E_KAKE = 3;
    private static final int E_WARUE = 4;

    private static final int FP = LinearLayout.LayoutParams.FILL_PARENT;
    private static final int LFP = LinearLayout.LayoutParams.FILL_PARENT;
    private static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
    private static final int LWC = LinearLayout.LayoutParams.WRAP_CONTENT;

    /**
     * Root of the drill screen: a vertical layout with the grid table above the inflated on-screen
     * keyboard.
     */
    LinearLayout gamen;
    LinearLayout keyBord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setMain shows the start screen again and wires its min and max fields; setDispData then
        // stores the sizes that every later grid build divides.
        setMain();
        setDispData();
    }

    /**
     * Initializes the mobile ads SDK and loads a banner into the view with id adView in whatever
     * layout is current; onClickStart calls it after the grid screen is shown.
     */
    public void Admob(){
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void setDispData() {

        Display dispData = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        dispWitdh = dispData.getWidth();
        dispHeight = dispData.getHeight();

        // Swaps the two values without a temporary when in landscape: 1920 by 1080 gives width
        // 3000, then height 1920, then width 1080.
        if (dispWitdh > dispHeight) {
            dispWitdh = dispWitdh + dispHeight;
            dispHeight = dispWitdh - dispHeight;
            dispWitdh = dispWitdh - dispHeight;
        }

        // For a 1080 pixel short side: buttons 135 square, display text 45, operator text 36,
        // padding 27.
        buttonWitdh = dispWitdh / 8;
        buttonHeight = dispWitdh / 8;
        textSizeDisp = buttonWitdh / 3;
        textSizeEnz = (int)(textSizeDisp * 0.8);
        paddingDisp = dispWitdh / 40;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dispDentisy = metrics.density;
    }

    /**
     * Shows the start screen by inflating activity_main again, which drops any grid, and makes the
     * min and max fields take focus on touch without raising the soft keyboard.
     */
    public void setMain() {
        setContentView(R.layout.activity_main);
        EditText et1 = findViewById(R.id.editMin);
        EditText et2 = findViewById(R.id.editMax);
        setNoKeyBordLisner(et2);
        setNoKeyBordLisner(et1);
    }

    /**
     * Builds the same screen as createHyakumasu2 but with a 6 by 6 table; see that method for
     * layout, colours and touch handling.
     */
    public void createHyakumasu() {
        TableLayout tl = new TableLayout(this);
        TableRow tr1 = new TableRow(this);

        TableLayout tl2 = new TableLayout(this);
        tl2.setLayoutParams(new LinearLayout.LayoutParams(FP, WC));
        tl2.setBackgroundColor(Color.WHITE);
        int tablePadding = dispWitdh / 60;
        tl2.setPadding(tablePadding, tablePadding, tablePadding, tablePadding);
        tr1.setGravity(Gravity.CENTER_HORIZONTAL);
        tl2.addView(tr1);
        tr1.addView(tl);
        keyBord = (LinearLayout) getLayoutInflater().inflate(R.layout.key_bord, null);
        keyBord.setLayoutParams(new LinearLayout.LayoutParams(FP, WC));

        gamen = new LinearLayout(this);
        gamen.setLayoutParams(new LinearLayout.LayoutParams(FP, FP));
        LinearLayout ll = new LinearLayout(this);

        ll.setLayoutParams(new LinearLayout.LayoutParams(FP, FP));
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        gamen.setOrientation(LinearLayout.VERTICAL);
        gamen.addView(tl2);
        gamen.addView(keyBord);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(gamen);
        HorizontalScrollView hsv = new HorizontalScrollView(this);
        hsv.addView(scrollView);

        ll.addView(hsv);
        setContentView(ll);


        currntED = new EditText(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int padding = -1 * (dispWitdh / 320);

        editButtonWitdh = dispWitdh / 12;
        editButtonHeight = dispWitdh / 18;
        textSize = (int) (editButtonWitdh / 2.6f);

        int idCulum = 999;
        int id = 0;
        // Five answer rows of five cells give answer ids 1 to 25; the top row takes header ids
        // 1000 to 1005 and the left column takes 1006 to 1010.
        for (int row = 0; row < 6; row++) {
            TableRow tr2 = new TableRow(this);
            tr2.setLayoutParams(new TableLayout.LayoutParams(WC, WC));
            tr2.setGravity(Gravity.CENTER);
            tl.addView(tr2);
            for (int column = 0; column < 6; column++) {
                EditText et = new EditText(this);
                et.setGravity(Gravity.CENTER);
                et.setPadding(0, 0, 0, padding);
                et.setWidth(editButtonWitdh);
                et.setHeight(editButtonHeight);
                et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (column != 0 && row != 0) {
                    id++;
                    et.setId(id);
                    if (((column % 2) == 1 && (row % 2) == 1)
                            || ((column % 2) == 0 && (row % 2) == 0)) {
                        et.setBackgroundColor(Color.rgb(250, 250, 190));
                    } else {
                        et.setBackgroundColor(Color.rgb(210, 250, 210));
                    }
                    if (column == 1 && row == 1) {
                        et.requestFocus();
                        currntED = et;
                    }
                    et.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                            v.requestFocus();
                            return true;
                        }
                    });
                } else {
                    idCulum++;
                    et.setId(idCulum);
                    if (column % 2 == 0 && row % 2 == 0) {
                        et.setBackgroundColor(Color.rgb(240, 180, 180));
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(false);
                    } else {
                        et.setBackgroundColor(Color.rgb(180, 180, 240));
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(false);
                    }
                    et.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            currntED.requestFocus();
                            InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                            return true;
                        }
                    });
                    et.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            currntED.requestFocus();
                            return true;
                        }
                    });
                }
                tr2.addView(et);
            }
        }
        gamen.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Fills the corner with the operator and the 20 header cells with random operands, clears all
     * 100 answers back to black and restarts the timer. It needs the 11 by 11 grid, since it looks
     * up ids 1000 to 1020 and 1 to 100. The operand generator follows the enzanshiNum field, not
     * enzanshi2.
     */
    public void setQuestion(int min, int max, String enzanshi2) {
        int textSize2 = (int) (editButtonWitdh / 2.6f);
        int textSize3 = textSize2 + 1;
        int[] randoms;

        // Splitting the range makes every top operand at least every left operand, so differences
        // stay non-negative and quotients at least 1.
        if (enzanshiNum == E_MINUS_NO_MINUSANS || enzanshiNum == E_WARUE) {
            randoms = getRandomsMinus(min, max);
        } else {
            randoms = getRandoms(min, max);
        }
        int cnt = 0;
        // Ids 1001 to 1010 take randoms[0..9] as top operands and 1011 to 1020 take
        // randoms[10..19] as left ones; the twenty-first value from getRandomsMinus is never
        // shown.
        for (int i = 0; i <= 20; i++) {
            int tmpID = 1000 + i;
            EditText et = findViewById(tmpID);
            et.setTextColor(Color.BLACK);
            if (tmpID == 1000) {
                et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
                et.setPadding(0, 0, 0, 0);
                et.setGravity(Gravity.CENTER);
                et.setText(enzanshi2);
            } else {
                et.setText(Integer.toString(randoms[cnt]));
                cnt++;
            }
        }

        for (int i = 1; i <= 100; i++) {
            EditText et = findViewById(i);
            et.setTextColor(Color.BLACK);
            et.setText("");
        }
        // The clock starts only after the new numbers are in place; onClickNext, onClickStart and
        // the dialog's next-question button all come through here.
        startTime = System.currentTimeMillis();
    }

    /**
     * Uniform integer from min to max inclusive, for max at least min: with 1 and 11,
     * Math.random() * 11 floors to 0..10, and adding 1 gives 1..11.
     */
    private static int getRandom(int min, int max) {
        return (int)Math.floor(Math.random() * (max - min + 1)) + min;
    }

    /**
     * Returns 20 operands: indices 0 to 9 are distinct from each other, as are 10 to 19, but the
     * two groups may share values. A group loops forever unless the range holds at least 10
     * values; onClickStart keeps the range at 11 or more.
     */
    private static int[] getRandoms(int min, int max) {
        int[] randoms = new int[20];
        for (int i = 0; i <= 9; i++) {
            randoms[i] = getRandom(min, max);
            for (int j = 0; j < i; j++) {
                if (randoms[j] == randoms[i]) {
                    // On a duplicate the value is redrawn and j is set to -1, so the loop's
                    // increment restarts the check from index 0 against the new value.
                    j = -1;
                    randoms[i] = getRandom(min, max);
                }
            }
        }

        for (int i = 10; i <= 19; i++) {
            randoms[i] = getRandom(min, max);
            for (int j = 10; j < i; j++) {
                if (randoms[j] == randoms[i]) {
                    randoms[i] = getRandom(min, max);
                    // Setting j to 9 makes the increment restart the check at index 10, the start
                    // of the second group.
                    j = 9;
                }
            }
        }
        return randoms;
    }

    /**
     * Draws the top operands from the upper half of the range and the left operands from the lower
     * half, each group distinct within itself. The first loop's index 10 is overwritten by the
     * second loop, but it still has to be distinct, so each half must hold at least 11 values or a
     * loop never ends.
     */
    private static int[] getRandomsMinus(int min, int max) {
        int[] randoms = new int[21];
        // haba is the split point: min 1 and max 23 give 1 + 22 / 2 = 12, so top operands come
        // from 12..23 and left ones from 1..12, twelve values each; both halves include haba, so a
        // difference can be 0 and a quotient 1.
        int haba = (max - min) / 2;
        haba = haba + min;
        for (int i = 0; i <= 10; i++) {
            //引かれる数（中間値～最大値）
            randoms[i] = getRandom(haba, max);
            for (int j = 0; j < i; j++) {
                if (randoms[j] == randoms[i]) {
                    j = -1;
                    randoms[i] = getRandom(haba, max);
                }
            }
        }

        for (int i = 10; i <= 20; i++) {
            //引く数（最小値～中間値）
            randoms[i] = getRandom(min, haba);
            for (int j = 10; j < i; j++) {
                if (randoms[j] == randoms[i]) {
                    randoms[i] = getRandom(min, haba);
                    j = 9;
                }
            }
        }
        return randoms;
    }


    /**
     * Minus key: replaces whatever the focused cell held with a lone minus sign and puts the
     * cursor after it, so a negative answer is typed sign first; the focused view must be an
     * EditText.
     */
    public void onClickMinus(View view) {

        EditText ed = (EditText)getCurrentFocus();
        ed.setTextColor(Color.BLACK);
        ed.setText("-");
        ed.setSelection("-".length());
    }

    /**
     * Digit keys: appends the button's label to the focused cell's text and leaves the cursor at
     * the end.
     */
    public void onClickNum(View view) {
        Button b = (Button)view;
        EditText ed = (EditText)getCurrentFocus();
        String txt = ed.getText().toString();

        // The cross that the check writes into an unparsable answer is dropped rather than kept in
        // front of the new digit.
        if (txt.equals("×")) {
            txt = "";
        }

        // A cell marked wrong by the check starts fresh instead of being appended to.
        if (String.valueOf(ed.getTextColors().getDefaultColor()).equals(String.valueOf(Color.RED))) {
            txt = "";
        }

        // Back to black, so an edited cell no longer reads as wrong.
        ed.setTextColor(Color.BLACK);
        txt = txt + b.getText();
        ed.setText(txt);

        ed.setSelection(txt.length());

    }

    /**
     * Arrow keys move focus by id, which runs 1 to 100 in reading order with ten per row. Left and
     * right step one id and wrap between 1 and 100; down steps ten and wraps from the bottom row
     * to the top of the next column, and up reverses that.
     */
    public void onClickArrow(View view) {

        Button btn = (Button)view;

        EditText ed = (EditText)getCurrentFocus();
        int id = ed.getId();
        if (btn.getText().equals("↑")) {
            if (id > 10) {
                EditText et = findViewById(id - 10);
                et.requestFocus();
            } else {
                // From the top row, up goes to the bottom row one column to the left: id 5 gives
                // 94; id 1 lands on 90 here and is then moved to 100 below.
                EditText et = findViewById(id + 90 - 1);
                et.requestFocus();
            }
            if (id == 1) {
                EditText et = findViewById(100);
                et.requestFocus();
            }
        } else if (btn.getText().equals("↓")) {
            // The bottom row is ids 91 to 100; 91 to 99 go to the top of the next column (91 to 2,
            // 99 to 10), and 90 is excluded because it ends row 9.
            if (id / 10 == 9 && id != 90) {
                EditText et = findViewById(id % 10 + 1);
                et.requestFocus();
            } else if (id == 100) {
                EditText et = findViewById(1);
                et.requestFocus();
            } else {
                EditText et = findViewById(id + 10);
                et.requestFocus();
            }
        } else if (btn.getText().equals("→")) {
            if (id == 100) {
                EditText et = findViewById(1);
                et.requestFocus();
            } else if (id < 100 && id > 0) {
                EditText et = findViewById(id + 1);
                et.requestFocus();
            }
        } else if (btn.getText().equals("←")) {
            if (id == 1) {
                EditText et = findViewById(100);
                et.requestFocus();
            } else if (id <= 100 && id > 0) {
                EditText et = findViewById(id - 1);
                et.requestFocus();
            }
        }

    }

    /**
     * Stops the clock, checks each answer against its two operands and shows the count right, the
     * count wrong and the time. A correct cell stays black, a wrong one turns red, and one that
     * does not parse becomes a red cross, which the next digit key clears.
     */
    public void onClickAnsChack(View view) {

      //経過時間
        endTime = System.currentTimeMillis();
        elapsedTime = endTime - startTime;
        // Whole seconds, truncated: 61999 ms gives 61.
        second = (int)(elapsedTime / 1000);

        int seikai = 0;
        int huseikai = 0;
        for (int i = 1; i <= 100; i++) {
            EditText editTextAns = findViewById(i);
            int boxIdL = 0;

            //上側
            if (i % 10 == 0 && i >= 10) {
                boxIdL = 1010;
            } else {
                boxIdL = 1000 + i % 10;
            }
            //左側
            int boxIdR = 0;
            // Left operand is 1010 plus the row, which is i / 10 + 1, or i / 10 when i ends in 0:
            // i = 23 and i = 30 both read 1013, and i = 100 reads 1020.
            if (i == 100) {
                boxIdR = 1020;
            } else if (i % 10 == 0 && i >= 10) {
                boxIdR = 1010 + i / 10;
            } else {
                boxIdR = 1011 + i / 10;
            }


            EditText editTextL = findViewById(boxIdL);
            EditText editTextR = findViewById(boxIdR);
            int userInput = 0;
            int quesionL = 0;
            int quesionR = 0;
            // An empty cell, a lone minus sign or the cross fails to parse and counts as wrong.
            try {
                userInput = Integer.parseInt(editTextAns.getText().toString());
                quesionL = Integer.parseInt(editTextL.getText().toString());
                quesionR = Integer.parseInt(editTextR.getText().toString());

                // If enzanshi matches none of the four symbols, the cell is counted as neither
                // right nor wrong.
                if (enzanshi.equals("＋")) {
                    if (userInput == quesionL + quesionR) {
                        editTextAns.setTextColor(Color.BLACK);
                        editTextAns.setText(editTextAns.getText().toString());
                        seikai++;
                    } else {
                        editTextAns.setTextColor(Color.RED);
                        huseikai++;
                    }
                } else if (enzanshi.equals("\uff0d")) {
                    if (userInput == quesionL - quesionR) {
                        editTextAns.setTextColor(Color.BLACK);
                        editTextAns.setText(editTextAns.getText().toString());
                        seikai++;
                    } else {
                        editTextAns.setTextColor(Color.RED);
                        huseikai++;
                    }
                } else if (enzanshi.equals("×")) {
                    if (userInput == quesionL * quesionR) {
                        editTextAns.setTextColor(Color.BLACK);
                        editTextAns.setText(editTextAns.getText().toString());
                        seikai++;
                    } else {
                        editTextAns.setTextColor(Color.RED);
                        huseikai++;
                    }
                } else if (enzanshi.equals("÷")) {
                    // This is integer division, so the answer must be the truncated quotient.
                    // quesionR is at least 1 because min is clamped to 1.
                    if (userInput == quesionL / quesionR) {
                        editTextAns.setTextColor(Color.BLACK);
                        editTextAns.setText(editTextAns.getText().toString());
                        seikai++;
                    } else {
                        editTextAns.setTextColor(Color.RED);
                        huseikai++;
                    }
                }
            } catch (NumberFormatException e) {
                editTextAns.setTextColor(Color.RED);
                editTextAns.setText("×");
                huseikai++;
            }
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // アラートダイアログのタイトルを設定します
        alertDialog.setTitle("結果");
        // アラートダイアログのメッセージを設定します
        alertDialog.setMessage("正解 =  " + String.valueOf(seikai) + "\n" + "不正解 =  " + String.valueOf(huseikai) + "\n" + "タイム =  " + String.valueOf(second + " 秒"));

        alertDialog.setPositiveButton("続ける", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                // Resumes timing without the time spent on the dialog: started 1000, checked at
                // 61000 and resumed at 70000 gives startTime 10000, so 60 seconds are already
                // counted.
                startTime = System.currentTimeMillis() + (startTime - endTime);
            }
        });

        alertDialog.setNegativeButton("終了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Back to the start screen; min, max and the operator fields keep their values.
                setMain();
            }
        });

        alertDialog.setNeutralButton("次の問題", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // New operands with the same range and operator, answers cleared, timer restarted,
                // then focus back to cell 1.
                setQuestion(min,max,enzanshi);
                currntED.requestFocus();

            }
        });

        // アラートダイアログを生成します。
        alertDialog.create();
        // アラートダイアログを表示します
        alertDialog.show();
    }

    /**
     * Clears the whole focused cell; there is no single-character delete.
     */
    public void onClickDeletion(View view) {
        EditText ed = (EditText)getCurrentFocus();
        ed.setText("");
    }

    /**
     * Deals a fresh question with the current range and operator, clearing the answers and
     * restarting the timer.
     */
    public void onClickNext(View view) {
        setQuestion(min, max, enzanshi);
    }

    /**
     * Calls onDestroy directly, then ends the process with exit status -1.
     */
    public void onClickApEnd(View view) {
        onDestroy();
        System.exit(-1);
    }

    /**
     * Back to the start screen; the grid is discarded.
     */
    public void onClickReturn(View view) {
        setMain();
    }

    //設定はスタート画面で行う
    public void onClickSettei(View view) {
        setMain();
    }

    /**
     * Replaces the current screen with the rules layout.
     */
    public void onClickRule(View view) {
        setContentView(R.layout.rule_book);
    }

    /**
     * Hides the soft keyboard and moves focus to the given view.
     */
    public void onEditText(View view) {
        InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        view.requestFocus();
    }

    /**
     * Makes a field take focus on touch while keeping the soft keyboard hidden; returning true
     * consumes the touch, so the field's own touch handling does not run.
     */
    public void setNoKeyBordLisner(EditText et) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                return true;
            }
        });
    }

    /**
     * Reads the start screen, fixes the range and operator, builds the grid, deals the first
     * question and loads the ad. The range is adjusted in a fixed order: swap if reversed, raise
     * min to at least 1, then widen max from the final min.
     */
    public void onClickStart(View view) {
        EditText ed1 = findViewById(R.id.editMin);
        EditText ed2 = findViewById(R.id.editMax);
        Spinner spinner = findViewById(R.id.spinnerEnzanshi);

        // An empty field, or text that is no int such as a number too large, keeps the previous
        // value (defaults 1 and 11).
        if (!ed1.getText().toString().equals("")) {
            try {
                min = Integer.valueOf(ed1.getText().toString());
            } catch (NumberFormatException e) {
            }
        }
        if (!ed2.getText().toString().equals("")) {
            try {
                max = Integer.valueOf(ed2.getText().toString());
            } catch (NumberFormatException e) {
            }
        }

        // Positions 1 and 2 both show the minus sign and differ only in how setQuestion draws
        // operands; a position matching no constant leaves enzanshi as it was.
        enzanshiNum = spinner.getSelectedItemPosition();
        if (enzanshiNum == E_PLUSE) {
            enzanshi = getResources().getString(R.string.enzanshi_pluse);
        } else if (enzanshiNum == E_MINUS_NO_MINUSANS) {
            enzanshi = getResources().getString(R.string.enzanshi_minus);
        } else if (enzanshiNum == E_MINUS) {
            enzanshi = getResources().getString(R.string.enzanshi_minus);
        } else if (enzanshiNum == E_KAKE){
            enzanshi = getResources().getString(R.string.enzanshi_kakeru);
        } else if (enzanshiNum == E_WARUE){
            enzanshi = getResources().getString(R.string.enzanshi_waru);
        }

        int tmp = 0;
        if (min > max) {
            tmp = min;
            min = max;
            max = tmp;
        }

        if (min < 1) {//最低値は１未満にはできない。
            min = 1;
        }
        // A span of at least 10, i.e. 11 values, lets getRandoms find 10 distinct operands: min 1
        // and max 5 become min 1 and max 11.
        if ((max - min) < 10) {
            max = max + (10 - (max - min));
        }
        // No-negative subtraction and division need a span of 22, so each half in getRandomsMinus
        // has 12 values: min 1 and max 11 become max 23.
        if (((max - min) < 22)&&(enzanshiNum == E_MINUS_NO_MINUSANS || enzanshiNum == E_WARUE)) {
            max = max + (22 - (max - min));
        }

        // The grid comes first, since setQuestion looks up the ids it assigns.
        createHyakumasu2();

        setQuestion(min, max, enzanshi);
        Admob();

    }

    /**
     * Replaces the content view with the 11 by 11 grid above the keyboard and assigns the view ids
     * that setQuestion, onClickArrow and onClickAnsChack look up.
     */
    public void createHyakumasu2() {
        TableLayout tl = new TableLayout(this);
        TableRow tr1 = new TableRow(this);

        // tl2 is the white padded frame; its single centred row holds the inner table tl that
        // receives the cells.
        TableLayout tl2 = new TableLayout(this);
        tl2.setLayoutParams(new LinearLayout.LayoutParams(FP, WC));
        tl2.setBackgroundColor(Color.WHITE);
        int tablePadding = dispWitdh / 60;
        tl2.setPadding(tablePadding, tablePadding, tablePadding, tablePadding);
        tr1.setGravity(Gravity.CENTER_HORIZONTAL);
        tl2.addView(tr1);
        tr1.addView(tl);
        keyBord = (LinearLayout) getLayoutInflater().inflate(R.layout.key_bord, null);
        keyBord.setLayoutParams(new LinearLayout.LayoutParams(FP, WC));

        gamen = new LinearLayout(this);
        gamen.setLayoutParams(new LinearLayout.LayoutParams(FP, FP));
        LinearLayout ll = new LinearLayout(this);

        ll.setLayoutParams(new LinearLayout.LayoutParams(FP, FP));
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        gamen.setOrientation(LinearLayout.VERTICAL);
        gamen.addView(tl2);
        gamen.addView(keyBord);
        // Both a vertical and a horizontal scroll view wrap the screen, so the grid stays
        // reachable when it is larger than the display.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(gamen);
        HorizontalScrollView hsv = new HorizontalScrollView(this);
        hsv.addView(scrollView);

        ll.addView(hsv);
        setContentView(ll);


        // Stand-by value until the loop reaches row 1, column 1 and points it at that cell.
        currntED = new EditText(this);
        // Keeps the soft keyboard hidden; answers come from the on-screen key buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int padding = -1 * (dispWitdh / 320);

        // For a 1080 pixel short side: cells 90 wide and 60 tall, text (int)(90 / 2.6) = 34
        // pixels, bottom padding minus 3.
        editButtonWitdh = dispWitdh / 12;
        editButtonHeight = dispWitdh / 18;
        textSize = (int) (editButtonWitdh / 2.6f);

        // Header ids count up from 1000 and answer ids from 1, both in reading order, so the top
        // row gets 1000 to 1010 and each later row's first cell gets 1010 plus the row number.
        int idCulum = 999;
        int id = 0;
        for (int row = 0; row < 11; row++) {
            TableRow tr2 = new TableRow(this);
            tr2.setLayoutParams(new TableLayout.LayoutParams(WC, WC));
            tr2.setGravity(Gravity.CENTER);
            tl.addView(tr2);
            for (int column = 0; column < 11; column++) {
                EditText et = new EditText(this);
                et.setGravity(Gravity.CENTER);
                et.setPadding(0, 0, 0, padding);
                et.setWidth(editButtonWitdh);
                et.setHeight(editButtonHeight);
                et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Answer cell: row r, column c gets id (r - 1) * 10 + c, so row 3, column 4 is 24.
                if (column != 0 && row != 0) {
                    id++;
                    et.setId(id);
                    // Checkerboard: cells whose row and column parity match are pale yellow, the
                    // others pale green.
                    if (((column % 2) == 1 && (row % 2) == 1)
                            || ((column % 2) == 0 && (row % 2) == 0)) {
                        et.setBackgroundColor(Color.rgb(250, 250, 190));
                    } else {
                        et.setBackgroundColor(Color.rgb(210, 250, 210));
                    }
                    if (column == 1 && row == 1) {
                        et.requestFocus();
                        currntED = et;
                    }
                    // Consuming the touch stops the cell from placing a cursor or raising the soft
                    // keyboard; the handler hides the keyboard and focuses the touched cell.
                    et.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                            v.requestFocus();
                            return true;
                        }
                    });
                } else {
                    // Header cell (corner, top row or left column): it cannot take focus, and it
                    // is red where row and column are both even and blue otherwise.
                    idCulum++;
                    et.setId(idCulum);
                    if (column % 2 == 0 && row % 2 == 0) {
                        et.setBackgroundColor(Color.rgb(240, 180, 180));
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(false);
                    } else {
                        et.setBackgroundColor(Color.rgb(180, 180, 240));
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(false);
                    }
                    // A touch or key on a header sends focus to currntED, which is cell 1.
                    et.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            currntED.requestFocus();
                            InputMethodManager imn = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                            return true;
                        }
                    });
                    et.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            currntED.requestFocus();
                            return true;
                        }
                    });
                }
                tr2.addView(et);
            }
        }
        gamen.setGravity(Gravity.CENTER_HORIZONTAL);
    }

}
