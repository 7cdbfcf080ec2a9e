/*
 * Runs a grid arithmetic drill on one activity. A square of answer boxes is built in code, with
 * numbers across the top, numbers down the left and the operator in the corner, and each box
 * expects top ⊕ left, entered through onClickNum, onClickMinus and onClickDeletion instead of the
 * soft keyboard. Settings read from the settings screen (min, max, operator position) are
 * normalised by QDataChack. inStart then rebuilds the grid, setQuestion deals header numbers and
 * starts the timer, and Admob loads a banner. Every method finds boxes by view id: answers are
 * 1..masuNum² in row order and headers count up from 1000. A fixed 10×10 path (createHyakumasu2,
 * onClickArrow2, onClickAnsChack2) uses the same id scheme with hard-coded sizes.
 */
package click.nobiru.sannmasu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class MainActivity extends AppCompatActivity
{
        /**
         * Fill and wrap constants for view and linear layouts; FILL_PARENT has the same value as
         * MATCH_PARENT.
         */
        private static final int FP =  ViewGroup.LayoutParams.FILL_PARENT;
        private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
        private static final int LFP = LinearLayout.LayoutParams.FILL_PARENT;
        private static final int LWC =  LinearLayout.LayoutParams.WRAP_CONTENT;
        /**
         * Spinner positions for the operator choice, compared with enzanshiNum. Positions 1 and 4
         * make setQuestion use getRandomsMinus and make QDataChack widen the range to at least 22.
         */
        private static final int E_PLUSE = 0;
        private static final int E_MINUS_NO_MINUSANS = 1;
        private static final int E_MINUS = 2;
        private static final int E_KAKE = 3;
        private static final int E_WARUE = 4;
        /**
         * Lower bound for header numbers, raised to at least 1 by QDataChack, so a division header
         * read as divisor is at least 1.
         */
        public  int min = 1;  //最小数
        /**
         * getRandom includes this bound, so the defaults 1 and 11 draw header numbers from 11
         * values.
         */
        public int max = 11;  //最大数+1
        /**
         * Symbol shown in the corner box. The check methods compare it with full-width ＋ and －, ×,
         * and ÷, and a symbol matching none of them leaves every box uncounted.
         */
        public  String enzanshi = "＋";   //演算子
        /**
         * Spinner position of the chosen operator; setQuestion picks the number generator from
         * this field, not from the symbol.
         */
        public int enzanshiNum = 0;

        /**
         * Millisecond timestamps: setQuestion sets startTime, and the check methods set endTime
         * and derive erapsedTime and the whole seconds in timeSecond.
         */
        long startTime=0 ;
        long endTime=0;
        long erapsedTime=0;
        int timeSecond = 0;
        /**
         * Set to the shorter display side by setDispData, later overwritten by SetDispWidth with
         * the current width; box sizes and paddings are fractions of it.
         */
        int dispWidth = 0;  //ウイドゥ
        int dispHeight = 0;
        int editTextWidth = 0;   //1つのエデットテキストの幅
        int editTextHeight = 0; //1つのエデットテンキトの高さ
        int buttonWidth = 0;        //ボタンの幅
        int buttonHeight = 0;       //ボタンの高さ
        int textSizeNum = 0;    //        数の文字の大きさ
        int textSizeStr = 0;    //記号のの文字の大きさ
        int padding = 0;

        /**
         * Text size for the grid; createHyakumasu applies it in dip, and createHyakumasu2
         * overwrites it with a pixel size.
         */
        int  textSize=18;
        /**
         * Side length of the answer square; answer ids run 1..masuNum², so the arrow and check
         * methods use it to find rows and columns.
         */
        int masuNum = 3;    //　○○マスの数
        float dispDensity = 0;//dpiを１に直す
        String apri_syoukai_msg =  "Androidアプリの紹介です。" + "https://apps.example/" ;

        /**
         * Box that header touches and header keys send focus to; the grid builders set it to the
         * first answer box, and 次の問題 refocuses it.
         */
        public  EditText  currntED;

        /**
         * Root layout and inflated key layout of the grid screen, replaced on every grid build.
         */
        LinearLayout gamen;
        LinearLayout keyBord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sizes are read before inStart builds the grid; no layout is set here, so the grid screen
        // built by createHyakumasu becomes the first content.
        setDispData();  //デバイスのデータを取得する

        inStart();

    }

//リターンボタン
    public void onClickReturnToMain( View v) {
        // Rebuilds the grid from the settings already held in the fields and deals new numbers,
        // without rereading the settings screen.
        inStart();
    }

    //アプリ紹介リンク
    public  void onClickApriDL(View v){
        // The target URI comes from the tag of the tapped view, so that view must carry a tag
        // whose text is a URI.
        Uri uri = Uri.parse(v.getTag().toString());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    public void onClickLine(View v) {
        setLineMsg(apri_syoukai_msg);

    }

    //LINEに貼り付け

    public boolean setLineMsg(String text){
        // ret is never changed, so the method returns true whether or not the message was sent.
        boolean ret = true;
        try {
            // Throws NameNotFoundException when this package is not installed, which skips the
            // intent; the returned info itself is not used.
            getPackageManager().getApplicationInfo("jp.naver.line.android",PackageManager.GET_META_DATA);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            text = "line://msg/text/" + text;
            intent.setData(Uri.parse(text));
            startActivity(intent);

        } catch (PackageManager.NameNotFoundException e) {

        }
        return ret;
    }

    //Twitterに貼り付け
    public void onClickTwitter( View v) {
        // Hands the introduction text to whichever app handles ACTION_SEND for plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, apri_syoukai_msg);
        intent.setType("text/plain");
        startActivity(intent);


    } //onClickTwitter

    //設定
    public void onClickSettei( View v) {
        // Replaces the content with the settings layout; min, max, the operator and the timer
        // fields are kept.
        setContentView(R.layout.settei);
    }

//**************
    //問題データの取得
    public void getQuestionData()
    {
        //問題データを取得するか
            EditText edMin = findViewById( R.id.editMin);   //問題の最小値
            EditText edMax = findViewById(R.id.editMax);      //問題の最大値＋１

            Spinner sp = findViewById(R.id.spinnerEnzanshi);
        //最小値の設定
        if(!edMin.getText().toString().equals(""))
        {   //最小値にテキストが入っていたら最小値にsetする
            // An empty box, or text that is no int such as a lone "-" or a number too large, keeps
            // the previous value.
            try {
                min = Integer.valueOf(edMin.getText().toString());
            }
            catch ( NumberFormatException e ) {
            }
        }
        //最大値の設定
        if(!edMax.getText().toString().equals(""))
        {   //最大値にテキストが入っていたら最大値にsetする
            try {
                max = Integer.valueOf(edMax.getText().toString());
            }
            catch ( NumberFormatException e ) {
            }
        }
        //enzanshiの設定
        enzanshiNum = sp.getSelectedItemPosition();

        // The position sets both the symbol and, through enzanshiNum, the generator. Positions 1
        // and 2 give the same minus symbol and differ only in generator and range rule. Any other
        // position keeps the previous symbol.
        if(enzanshiNum == E_PLUSE )    //番号はspinnerの順
        {   //プラス
            enzanshi =getResources().getString(R.string.enzanshi_pluse);
        }
        else if(enzanshiNum == E_MINUS_NO_MINUSANS )
        {   //マイナス(負数回答無し)
            enzanshi =getResources().getString(R.string.enzanshi_minus);
        }
        else if(enzanshiNum == E_MINUS )
        {    //マイナス(負数回答) 前と同じ
            enzanshi =getResources() .getString(R.string.enzanshi_minus);
        }
        else if(enzanshiNum == E_KAKE )
        {   //掛け算
            enzanshi =getResources().getString(R.string.enzanshi_kakeru);
        }
        else if(enzanshiNum == E_WARUE )
        {   //割る
            enzanshi =getResources().getString(R.string.enzanshi_waru);
        }
    }

    //問題データに矛盾が無いかをチェック
    public  void QDataChack()
    {
        // Order matters: swap first, then clamp min, then widen. Example: min 8, max 3 becomes
        // 3..8, and the spread 5 is then widened to 3..13.
        if( min > max )
        {
            int tempNum = min;
            min = max;
            max = tempNum;
        }

        // A min below 1 is raised to 1, even past max; the next step restores the spread. Example:
        // -5..-3 becomes 1..-3, spread -4, so max becomes -3 + 14 = 11.
        if( min <1 )
        {
            min = 1;
        }

        // Makes max - min at least 10. getRandoms redraws until numbers in a half differ, so the
        // range must hold at least masuNum values.
        if( max - min < 10 )
        {
            max = max +(10 - (max - min));
        }

        // For minus without negative answers and for division, the spread grows to 22, so
        // getRandomsMinus splits it at a midpoint with 12 values on each side. Example: 1..11
        // becomes 1..23 with midpoint 12.
        if( max - min < 22 )
        {
            if (enzanshiNum == E_MINUS_NO_MINUSANS  ||  enzanshiNum == E_WARUE )
            {
                max = max +(22 - (max - min));
            }
        }


    }

    /**
     * Order matters: createHyakumasu creates the boxes with ids 1.. and 1000.. before setQuestion
     * fills them, and Admob looks up the ad view in the content createHyakumasu has just set.
     */
    public  void  inStart() {

        createHyakumasu();

        setQuestion(min,max,enzanshi);

        Admob();    //admobの処理

    }

    public void onClickStart(View v) {

        // Must run while the settings views are on screen, since getQuestionData finds them by id;
        // QDataChack fixes the values before the grid is rebuilt.
        getQuestionData();  //pickerから問題データを取得する

        QDataChack();   //問題の問題点をチェック

        inStart();
    }

    public  void onClickArrow(View v)
    {
        Button btn = (Button)v;
        // Works only when the focused view is an EditText; its id gives the position, answer ids
        // running 1..masuNum² row by row.
        int currntID = ((EditText)getCurrentFocus()).getId();

        if( btn.getText().equals("↑") )
        {   //上
            // Example with masuNum 3: id 5 moves to 2, while ids 1 to 3 form the top row and keep
            // focus.
            if( currntID > masuNum )
            {
                EditText newBox = findViewById(currntID - masuNum);
                newBox.requestFocus();

            }
            else//一番上の時はそのまま
            {
                EditText newBox = findViewById(currntID);
                newBox.requestFocus();

            }
        }
        else if( btn.getText().equals("↓") )
        {   //下へ行く
            // Ids above masuNum² - masuNum (7 to 9 when masuNum is 3) form the bottom row and keep
            // focus.
            if( currntID > ((masuNum*masuNum)- masuNum) )//一番下の時はそのまま
            {
                EditText newBox = findViewById(currntID);
                newBox.requestFocus();

            }
            else
            {    //一番下でないときはEditTextを下に動かす
                EditText newBox = findViewById(currntID + masuNum);
                newBox.requestFocus();

            }
        }
        else if( btn.getText().equals("→") )
        {   //右へ行く
            // Moving right from a row's last box wraps to the next row's first box (3 to 4); the
            // last box, masuNum², stays.
            if( currntID < masuNum*masuNum && currntID >0  )
            {
                EditText newBox = findViewById(currntID + 1);
                newBox.requestFocus();

            }
        }
        else if( btn.getText().equals("←") )
        {   //左へ行く
            // Likewise, left from a row's first box goes to the previous row's end (4 to 3); id 1
            // stays.
            if( currntID <= masuNum*masuNum && currntID > 1 )
            {
                EditText newBox = findViewById(currntID - 1);
                newBox.requestFocus();

            }

        }


    }

    /**
     * Arrow moves for the fixed 10×10 grid of createHyakumasu2, ids 1..100 row by row; unlike
     * onClickArrow, every edge wraps around.
     */
    public  void onClickArrow2(View v)
    {
        Button btn = (Button)v;
        int currntID = ((EditText)getCurrentFocus()).getId();

        if( btn.getText().equals("↑") )
        {   //上
            if( currntID > 10 )
            {
                EditText newBox = findViewById(currntID - 10);
                newBox.requestFocus();

            }
            else//一番上の時は一番下へ行く
            {
                // Up from the top row lands on id + 89, the bottom row one column to the left (3
                // to 92).
                EditText newBox = findViewById(currntID + 90-1);
                newBox.requestFocus();

            }

            // For id 1 the step above gave 90, so focus is moved again, to 100.
            if( currntID == 1 )//一番のIDが1の時はは一番下へ行く
            {
                EditText newBox = findViewById(100);
                newBox.requestFocus();

            }

        }
        else if( btn.getText().equals("↓") )
        {   //下へ行く
            // Ids 91 to 99 go to the top row one column to the right (91 to 2, 99 to 10). Id 90 is
            // excluded because 90 / 10 is also 9, so it falls through and moves to 100.
            if( (currntID / 10) == 9 && currntID != 90    )//一番下の行の時は一番上の行に行く
            {
                EditText newBox = findViewById(currntID % 10 + 1 );
                newBox.requestFocus();

            }
            else if( currntID == 100 )//100ボックスの時は１ボックスに
            {
                EditText newBox = findViewById(1 );
                newBox.requestFocus();

            }
            else
            {   //それ以外は下へ行く
                EditText newBox = findViewById(currntID + 10 );
                newBox.requestFocus();

            }
        }
        else if( btn.getText().equals("→") )
        {   //右へ行く
            //100ボックスの時は１へ行く
            if( currntID == 100 )
            {
                EditText newBox = findViewById(1 );
                newBox.requestFocus();
            }
            else if( currntID < 100 && currntID >0  )
            {
                EditText newBox = findViewById(currntID + 1);
                newBox.requestFocus();
            }
        }
        else if( btn.getText().equals("←") )
        {   //左へ行く
        //1ボックスの時は100へ行く
            if( currntID == 1)
            {
                EditText newBox = findViewById(100 );
                newBox.requestFocus();
            }
            else if( currntID <= 100 && currntID > 0 )
            {
                EditText newBox = findViewById(currntID - 1);
                newBox.requestFocus();

            }

        }


    }


    //…………………………………………………
    //rezaltmessage
    public void onClickAnsChack(View v) {
        // Checks each answer box against its two headers, counting right and wrong. A right answer
        // turns black, a wrong one red. The counts and time then appear in a dialog.
        int seikai = 0; //正解数
        int husei = 0; //不正解数
        endTime = System.currentTimeMillis();

        erapsedTime = endTime - startTime;
        // Whole seconds, truncated: 59 999 ms shows 59.
        timeSecond = (int)(erapsedTime/1000);

        //正解を取得しテキストボックスに書き込む
        for(int i=1; i<= masuNum* masuNum; i++) {
            EditText editTextAns = findViewById(i);//回答
            int boxIdL;
            int boxIdR;
            // Column of box i is i % masuNum, a remainder of 0 meaning the last column; top
            // headers are 1001..1000+masuNum. Example with masuNum 3: i 5 gives 1002 and i 6 gives
            // 1003.
            if( i%masuNum == 0 && i >=masuNum  ) { boxIdL = masuNum+1000;  } //右列は3，6，9・・番目の時そのまま取得できる
            else  { boxIdL = (i%masuNum) + 1000; } //それ以外は余りの数を加える

            // Row of box i is i / masuNum rounded up, and left headers follow the top ones from
            // 1001+masuNum. With masuNum 3, i 5 gives row 2 and id 1005, and i 9 gives 1006.
            if( i == masuNum*masuNum ) { boxIdR =masuNum*2 +1000 ;  }
            else if( i%masuNum == 0 && i >=masuNum  ) { boxIdR =i/masuNum +1000 + masuNum ; }
            else { boxIdR =i/masuNum + 1 +1000 + masuNum ;  }

            EditText editTextL = findViewById(boxIdL);//問題文左
            EditText editTextR = findViewById(boxIdR);//問題文右

            int userInput;  //ユーザーの解答
            int quesionL ;   //問題文左
            int quesionR ;   //問題文右

            // A blank or non-numeric answer, such as a lone '-' or a '×' left by an earlier check,
            // fails parsing and is overwritten with a red ×.
            try {
                userInput  = Integer.parseInt(editTextAns.getText().toString());
                quesionL = Integer.parseInt(editTextL.getText().toString());
                quesionR = Integer.parseInt(editTextR.getText().toString());

            }
            catch ( NumberFormatException e ) {   //登録されている数値が空欄だった時の処理
                editTextAns.setTextColor(Color.RED);
                editTextAns.setText("×");
                husei++;
                continue ;
            }



            // One branch at most counts a box, chosen by the symbol text. A wrong answer keeps its
            // text but turns red, so onClickNum clears it on the next digit.
            if( enzanshi.equals("＋"))
            {
                if(userInput==(quesionL + quesionR))
                {  //正解(色　普通　文字そのまま）
                    editTextAns.setTextColor(Color.BLACK);
                    // Rewrites the same text; only the colour changes.
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
            else if( enzanshi.equals("－"))//選択肢引き算の時
            {
                // L is the top header and R the left header, so the top value is the minuend.
                if(userInput==(quesionL - quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
            else if( enzanshi.equals("×"))//選択肢掛け算の時
            {
                if(userInput==(quesionL * quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
            else if( enzanshi.equals("÷"))//選択肢割り算の時
            {
                // Integer division, so 17 ÷ 5 expects 3.
                if(userInput==(quesionL / quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }

        }   //for i

        // Dialog with three choices: 続ける resumes the timer, 次の問題 deals new numbers, and 終了 ends
        // the process.
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        alertDlg.setTitle("結果");
        String seikaiStr = "正解 =  " + String.valueOf(seikai);
        String huseiStr = "不正解 =  " + String.valueOf(husei);
        String timeSecondStr = "タイム =  " + String.valueOf( (timeSecond)+" 秒" );
        alertDlg.setMessage(seikaiStr+"\n"+huseiStr+"\n"+timeSecondStr );
        alertDlg.setPositiveButton(
                "続ける",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK ボタンクリック処理
                        setResult(Activity.RESULT_OK);
                        // Moves startTime forward by the time the dialog was open, so the next
                        // check counts only solving time. Example: start at 0 s, check at 60 s,
                        // 続ける at 70 s; start becomes 10 s, so a check at 90 s shows 80.
                        startTime = startTime + (System.currentTimeMillis() - endTime);
                    }
                });
        alertDlg.setNegativeButton(
                "終了",
                new DialogInterface.OnClickListener() {
                    // appEnd calls System.exit, so nothing after it runs.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 終了ボタンクリック処理
                        appEnd();
                    }
                });
        alertDlg.setNeutralButton(
                "次の問題",
                new DialogInterface.OnClickListener() {
                    // setQuestion clears the boxes and restarts the timer; focus then returns to
                    // currntED, the first answer box.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 次の問題ボタンクリック処理
                        setQuestion( min, max, enzanshi);

                        //マスに焦点を合わせる
                        currntED.requestFocus();

                    }
                });
        alertDlg.create();
        alertDlg.show();

    }//onclickACheck
//選択された項目を取得する
    public void onClickAnsChack2(View v) {
        // Same check as onClickAnsChack for the 10×10 grid. Columns and the loop still come from
        // masuNum, but left headers are read at the fixed ids 1011..1020 that createHyakumasu2
        // assigns.
        int seikai = 0; //正解数
        int husei = 0; //不正解数
        endTime = System.currentTimeMillis();

        erapsedTime = endTime - startTime;
        timeSecond = (int)(erapsedTime/1000);

        //正解を取得しテキストボックスに書き込む
        for(int i=1; i<= masuNum* masuNum; i++) {
            EditText editTextAns = findViewById(i);//回答
            int boxIdL;
            int boxIdR;
            if( i%masuNum == 0 && i >=masuNum  ) { boxIdL = masuNum+1000;  } //右列は3，6，9・・番目の時そのまま取得できる
            else  { boxIdL = (i%masuNum) + 1000; } //それ以外は余りの数を加える

            // The last box maps to 1020, and others to 1010 plus their row. Example with masuNum
            // 10: i 35 gives 35 / 10 + 1 + 1010 = 1014.
            if( i == masuNum*masuNum ) { boxIdR =1020 ;  }
            else if( i%masuNum == 0 && i >=masuNum  ) { boxIdR =i/masuNum +1010 ; }
            else { boxIdR =i/masuNum + 1 +1010 ;  }

            EditText editTextL = findViewById(boxIdL);//問題文左
            EditText editTextR = findViewById(boxIdR);//問題文右

            int userInput;  //ユーザーの解答
            int quesionL ;   //問題文左
            int quesionR ;   //問題文右

            try {
                userInput  = Integer.parseInt(editTextAns.getText().toString());
                quesionL = Integer.parseInt(editTextL.getText().toString());
                quesionR = Integer.parseInt(editTextR.getText().toString());

            }
            catch ( NumberFormatException e ) {   //登録されている数値が空欄だった時の処理
                editTextAns.setTextColor(Color.RED);
                editTextAns.setText("×");
                husei++;
                continue ;
            }



            if( enzanshi.equals("＋"))//選択肢足し算の時
            {
                if(userInput==(quesionL + quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
            else if( enzanshi.equals("－"))//選択肢引き算の時
            {
                if(userInput==(quesionL - quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
            else if( enzanshi.equals("×"))//選択肢掛け算の時
            {
                if(userInput==(quesionL * quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
            else if( enzanshi.equals("÷"))//選択肢割り算の時
            {
                if(userInput==(quesionL / quesionR))
                {
                    editTextAns.setTextColor(Color.BLACK);
                    editTextAns.setText(editTextAns.getText().toString());
                    seikai++;
                }
                else
                {  //不正解（色　赤）
                    editTextAns.setTextColor(Color.RED);
                    husei++;
                }

            }
        }   //for i

        AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        alertDlg.setTitle("結果");
        String seikaiStr = "正解 =  " + String.valueOf(seikai);
        String huseiStr = "不正解 =  " + String.valueOf(husei);
        String timeSecondStr = "タイム =  " + String.valueOf( (timeSecond)+" 秒" );
        alertDlg.setMessage(seikaiStr+"\n"+huseiStr+"\n"+timeSecondStr );
        alertDlg.setPositiveButton(
                "続ける",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK ボタンクリック処理
                        setResult(Activity.RESULT_OK);
                        // Same timer shift as in onClickAnsChack.
                        startTime = startTime + (System.currentTimeMillis() - endTime);
                    }
                });
        alertDlg.setNegativeButton(
                "終了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 終了ボタンクリック処理
                        appEnd();
                    }
                });
        alertDlg.setNeutralButton(
                "次の問題",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 次の問題ボタンクリック処理
                        setQuestion( min, max, enzanshi);

                        //マスに焦点を合わせる
                        currntED.requestFocus();

                    }
                });
        alertDlg.create();
        alertDlg.show();

    }//onclickACheck2

    //*************************************************************
    //問題の初期化
    public void setQuestion(int min, int max, String enzanshi){
        // The parameters shadow the fields, but the generator is chosen from the field
        // enzanshiNum.
        int[] questionNara = null;

        //問題を取得する
        if( enzanshiNum != E_MINUS_NO_MINUSANS  && enzanshiNum != E_WARUE)
        { //負数回答無しのマイナス問題・割る問題を呼び出すか
            // プラス問題のデータ取得
            questionNara = getRandoms( min, max );    //問題の取得

        }
        else    {
            // マイナス問題のデータ取得
            questionNara = getRandomsMinus( min, max ); //マイナス問題の取得

        }

        // Fills ids 1000..1000+2·masuNum in order. 1000 is the corner and gets the symbol, the
        // next masuNum are top headers from questionNara[0..masuNum-1], and the rest are left
        // headers. Only the first 2·masuNum entries are read.
        int listnum=0;
        int ii=1000;    //見出しマスのID
        int k=0;
        for( k=0; k<= masuNum *2; k++)
        {
            EditText edt = findViewById(1000 + k);
            edt.setTextColor( Color.BLACK);
            // ii is 1000 only on the first pass, so only the corner takes the symbol and the text
            // size, padding and gravity set here.
            if( ii != 1000 )
            {
                edt.setText(Integer.toString(questionNara[listnum]));
                listnum++;
            }
            else
            {   //左上のマスは演算子
                edt.setTextSize( TypedValue.COMPLEX_UNIT_DIP, textSize);
                edt.setPadding( 0,0,0,0);
                edt.setGravity( Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL   );
                edt.setText(enzanshi);

            }

            ii++;

        }

        //回答欄をクリアする

        int n;
            // Clears answers and resets the red left by a check, so onClickNum starts each box
            // fresh.
            for (n = 1; n <= masuNum*masuNum; n++) {
                EditText ed = findViewById(n);
                ed.setTextColor(Color.BLACK);
                ed.setText("");
            }

        //タイマーのスタート
        startTime = System.currentTimeMillis();

    } //setQuestion




    //min以上max以下の乱数を生成
    private static int getRandom (int min, int max )
    {
        // Inclusive on both ends: with min 1 and max 11, Math.random() * 11 lies in [0, 11), floor
        // gives 0..10, and adding 1 gives 1..11. max must not be below min.
        return (int)Math.floor(Math.random() * (max - min + 1)) + min;
    }

    //////++++++++++++++++++++++++++++++++++++++++++++
    private int[] getRandoms(int min, int max )
    {
        // The first masuNum entries become top headers, the rest left headers. Neither half
        // repeats a number, but a number may appear in both halves.
        int[] randamArry = new int[ masuNum * 2];

        int  s= 0; //一回目の乱数用

        for (s=0; s<=masuNum-1; s++)
        {
            //重複しない乱数を生成
            randamArry[s] = getRandom(min, max);
            //重複チェック
            int i = 0;
            // On a repeat, i is set to -1 so that i++ restarts the scan at 0 against the new draw;
            // the loop ends only when the range offers enough distinct values.
            for (i=0; i<s; i++)
            {
                if (randamArry[i] == randamArry[s])
                {
                    //重複した場合、i=-1（結果i=0）に戻して、再チェック
                    i= -1;
                    //重複しない乱数を生成
                    randamArry[s] = getRandom(min, max);
                }
            }
        }

        //二回目用変数
        int ss = masuNum;
        for (ss=masuNum; ss<= randamArry.length-1; ss++)
        {
            //重複しない乱数を生成
            randamArry[ss] = getRandom(min, max);
            //重複チェック
            int h = masuNum;
            // Same retry, but the scan restarts at masuNum, so only the left-header half is
            // compared.
            for (h = masuNum; h<ss; h++)
            {
                if (randamArry[h] == randamArry[ss])
                {
                    //重複した場合、h=masuNum-1（結果h=masuNum）に戻して、再チェック
                    randamArry[ss] = getRandom(min, max);
                    h = masuNum-1;
                }
            }
        }  //for ss

        return randamArry;

    } // end getRandoms
    /////++++++++++++++++++++++++++++++
    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

    //マイナス問題
    private int[] getRandomsMinus(int min, int max )
    {

        // One slot longer than getRandoms; setQuestion reads only the first 2·masuNum entries.
        int[] randamArry = new int[ masuNum * 2 +1 ];

        //引かれる数と引く数の境目
        int max2;

        // Midpoint shared by both halves. Example: min 1 and max 23 give 22 / 2 + 1 = 12, so top
        // headers come from 12..23 and left headers from 1..12. Top minus left is then never
        // negative, and a left divisor is never above the top value.
        max2 = ((max - min) / 2) + min ;


        int  s= 0; //一回目の乱数用

        // This loop also fills index masuNum from the upper range, but the second loop starts at
        // masuNum and overwrites it, so only indices 0..masuNum-1 keep upper-range values.
        for (s=0; s<=masuNum; s++)      //マイナス問題は引かれる数が変数のため乱数をもう一つ発生させる
        {
            //重複しない乱数を生成
            randamArry[s] = getRandom(max2, max );
            //重複チェック
            int i = 0;
            for (i=0; i<s; i++)
            {
                if (randamArry[i] == randamArry[s])
                {
                    //重複した場合、i=-1（結果i=0）に戻して、再チェック
                    i= -1;
                    //重複しない乱数を生成
                    randamArry[s] = getRandom(max2, max);
                }
            }
        }

        //二回目用変数
        int ss = masuNum;
        // Indices masuNum..2·masuNum come from the lower range; the first masuNum of them become
        // the left headers.
        for (ss=masuNum; ss<=masuNum*2; ss++)
        {
            //重複しない乱数を生成
            randamArry[ss] = getRandom(min, max2);
            //重複チェック
            int h = masuNum;
            for (h = masuNum; h<ss; h++)
            {
                if (randamArry[h] == randamArry[ss])
                {
                    //重複した場合、h=masuNum-1（結果h=masuNum）に戻して、再チェック
                    randamArry[ss] = getRandom(min, max2);
                    h = masuNum-1;
                }
            }
        }  //for ss

        return randamArry;

    } // end getRandomsMinus

    //画面サイズの取得
    public void SetDispWidth()
    {
        // Uses the current display width, overwriting the shorter-side value from setDispData, so
        // in landscape the boxes are sized from the longer side.
        WindowManager wm = (WindowManager)getSystemService( WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        dispWidth =  disp.getWidth();
    }
    //画面の表示
    public void MySetContentView( TableLayout tb )
    {

        // Wraps the answer table in a padded white table, stacks it above the inflated key layout,
        // and nests both in vertical and horizontal scroll views inside a centring layout.
        // setContentView then replaces whatever screen was shown.
        TableRow tr = new TableRow(this);

        TableLayout table = new TableLayout(this);
        LinearLayout.LayoutParams tableLayoutParams
                = new LinearLayout.LayoutParams(FP,WC);
        table.setLayoutParams(tableLayoutParams);

        table.setBackgroundColor(Color.WHITE);

        // Padding is 1/60 of the width on each side, such as 18 px at 1080 px.
        table.setPadding( dispWidth / 60  ,dispWidth / 60,dispWidth / 60 ,dispWidth / 60 );
        tr.setGravity(Gravity.CENTER_HORIZONTAL);

        table.addView(tr);
        tr.addView(tb);

        //キーボードのビューを作成
        //  key_bordのXMLデータをinflate(引き出す)
        keyBord =(LinearLayout)getLayoutInflater().inflate(R.layout.key_bord, null);
        // The key layout was inflated without a parent, so its layout params are set here before
        // it is added to gamen.
        keyBord.setLayoutParams(new LinearLayout.LayoutParams(FP, WC));

        gamen = new LinearLayout(this);     //スクロールを含めた全領域
        gamen.setLayoutParams( new LinearLayout.LayoutParams(LFP, LFP));

        LinearLayout hTable = new LinearLayout(this); //中央寄せ

        hTable.setLayoutParams( new LinearLayout.LayoutParams(LFP,LFP));
        hTable.setGravity(Gravity.CENTER_HORIZONTAL);

        gamen.setOrientation( LinearLayout.VERTICAL);

        gamen.addView(table);
        gamen.addView(keyBord);


        ScrollView sv = new ScrollView( this);
        sv.addView( gamen);

        HorizontalScrollView hsv = new HorizontalScrollView(this);
        hsv.addView(sv);

        hTable.addView(hsv);

        //表示
        setContentView( hTable);

    }
    //キーボードのPOPを無効にするルーチン
    public void StopKeyBordPOP(){
        //キーボードのPOPをなくす
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    //100マス計算の生成
    public void createHyakumasu(){
        // Builds a (masuNum+1)-square table of EditTexts in which row 0 and column 0 are headers
        // and the rest answer boxes, then shows it through MySetContentView.
        int i,j;


        //画面サイズ取得
        SetDispWidth();

        //マス目を並べるテーブル
        TableLayout tl = new TableLayout(this);

        //キーボードのPOPを止める
        StopKeyBordPOP();

        //空白のdataを定義
        currntED = new EditText(this);

        int rowNum = masuNum+1;                //+1はテーブルをつくるための項目行
        int coloumNum = masuNum+1;             //+1はテーブルをつくるための項目行

        // Small negative bottom padding by integer division: 1080 px gives -3, and widths below
        // 320 give 0.
        int paddingWindow = (dispWidth/320)*(-1);

        // Example at 1080 px with masuNum 3: boxes are 216 px wide and 120 px tall, so the four
        // columns take 864 px.
        editTextWidth = dispWidth / (masuNum+2) ;        // １つのエディトテイストの大きさ
        editTextHeight = dispWidth / (masuNum+6) ;

        // Header ids count up from 1000 and answer ids from 1 in fill order, so row 0 gets
        // 1000..1000+masuNum and the left column continues after it. With masuNum 3, top headers
        // are 1001..1003, left ones 1004..1006 and answers 1..9.
        int id1 = 999;
        int id2 = 0;
        //初期化
        for(i=0; i < rowNum; i++)
        {
            //列をグリッドレイアウトに追加
            TableRow tr = new TableRow(this);
            //列と項目を可変にするTableRowのLayoutParameterを設定
            tr.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tr.setGravity(Gravity.CENTER);
            tl.addView(tr);

            //項目の追加
            for(j=0; j< coloumNum; j++)        //項目（グリッド）
            {
                EditText btn = new EditText(this);
                btn.setGravity(Gravity.CENTER);       //中央寄せに
                btn.setPadding( 0,0,0, paddingWindow);
                btn.setWidth( editTextWidth );
                btn.setHeight(editTextHeight);
                btn.setTextSize( TypedValue.COMPLEX_UNIT_DIP, textSize);


                //*** テーブルの色を決定
                if( j != 0 && i !=0 ) //回答マス
                {
                    // Checkerboard: equal row and column parity gives yellow, otherwise green.
                    if( ( j%2 == 1 && i%2 == 1 ) || (j%2 == 0 && i%2 == 0  )   ){
                        btn.setBackgroundColor( Color.rgb( 250,250,190));
                    } else {
                        btn.setBackgroundColor( Color.rgb( 210,250,210));
                    }
                    //１マス目にフォーカス
                    if( j == 1 && i==1 ) {
                        // The first answer box takes focus and becomes currntED, the box header
                        // touches and keys send focus back to.
                        btn.requestFocus();
                        currntED = btn;
                    }

                    //******************************************
                    btn.setId( ++id2);
                    // Touching an answer box focuses it without showing the soft keyboard.
                    setNoKeyBordLisner( btn);
                }
                else if( ( j%2 ==0 && i%2 == 0 ) ) //見出しのマスは偶数行・偶数列で色を変える
                {
                    // Headers cannot take focus, so focus moves skip them; their listeners push
                    // focus to currntED.
                    btn.setBackgroundColor(Color.rgb( 240,180,180) );
                    btn.setFocusable(false);
                    btn.setFocusableInTouchMode(false);
                    btn.setId(++id1);
                    MySetListener(btn);
                }
                else   {  //それ以外の見出しのマス
                    btn.setBackgroundColor( Color.rgb( 180,180,240));
                    btn.setFocusable(false);
                    btn.setFocusableInTouchMode(false);
                    btn.setId(++id1);
                    MySetListener(btn);
                    }

                tr.addView(btn);
            }
        }

        // Replaces the current screen, so views of any earlier grid are dropped.
        MySetContentView( tl);

    }   //Hyaku


    //EDTをクリック時キーボードが表示されないようにする
    public void MySetOnTouchListener( EditText tv )
    {
        tv.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Returning true consumes the touch, so the touched box
                                        // neither takes focus nor opens the soft keyboard. This
                                        // listener is set on headers, so a header touch moves
                                        // focus to currntED.
                                        currntED.requestFocus();
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                                        return true;
                                    }
                                });   //

    }

    //ボタンのキーリスナを無効化する
    public void MySetOnKeyListener( EditText tv )
    {
        // Consumes every key event reaching a header and moves focus to currntED, so hardware keys
        // never edit header text.
        tv.setOnKeyListener(new View.OnKeyListener() {
                                  @Override
                                  public boolean onKey(View v, int keyCode, KeyEvent event) {
                                      currntED.requestFocus();
                                      return true;
                                  }
                              });

    }

    //テーブルのリスナを設定する
    public void MySetListener( EditText tv )
    {

        //タッチとキーのリスナを設定
        MySetOnTouchListener( tv );
        MySetOnKeyListener( tv );

    }   //mysetlister

    /**
     * Initialises the mobile ads library and loads a banner into R.id.adView. findViewById
     * searches the current content, so this runs after the screen holding that view is set, as
     * inStart does.
     */
    public void Admob(){
        //admobのアプリIDを設定
        MobileAds.initialize(getApplicationContext(),"YOUR_ADMOB_APP_ID");
        //広告枠を取得
        AdView adView = findViewById(R.id.adView);
        //広告をリクエストして読み込む
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }   //admobのおわ

    //画面サイズの取得
    public void  setDispData()
    {

        // Reads the display size and swaps width and height when needed, so dispWidth is the
        // shorter side in either orientation.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        dispWidth = disp.getWidth();
        dispHeight = disp.getHeight();
        //縦横が逆の場合に正す
        if( dispWidth > dispHeight ) {
            int tmp = dispWidth;
            dispWidth = dispHeight;
            dispHeight = tmp;
        }

        //ボタンのサイズを画面のサイズから割合で取得
        buttonWidth = dispWidth / 8 ;
        buttonHeight = dispWidth / 8;

        // Derived sizes at 1080 px: buttons 135, number text 45, symbol text 36, padding 27.
        textSizeNum = buttonWidth / 3;
        textSizeStr = (int)(textSizeNum * 0.8);

        //余白の大きさ
        padding = dispWidth / 40;

        //densityを取得
        DisplayMetrics metrics = new DisplayMetrics();
        // density is the scale from dp to pixels, e.g. 3.0 on a 480 dpi screen.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        dispDensity = metrics.density;

    }

    //メイン画面の表示
    public void setMain()
    {
        // Shows the settings screen and keeps the soft keyboard closed when its min and max boxes
        // are touched.
        setContentView(R.layout.activity_main);
        setNoKeyBordLisner(findViewById(R.id.editMax));
        setNoKeyBordLisner(findViewById(R.id.editMin));
    }

    //マイナス記号の入力
    public void onClickMinus(View v)
    {
        // Replaces the focused box's whole text with a minus sign; digits typed next append to it,
        // so '-' then 5 gives -5. A lone '-' counts as wrong on check.
        EditText edt = (EditText)getCurrentFocus();
        //常に「-」に置き換える
        edt.setTextColor(Color.BLACK);
        edt.setText("-");
        edt.setSelection("-".length());
    }

    //数字の入力
    public void onClickNum(View v)
    {
        // Appends the digit to the focused box, first dropping text a check has marked: a '×' or
        // any red text. Example: red 12 then 3 gives black 3, while black 4 then 2 gives 42.
        Button btn = (Button)v;
        EditText edt = (EditText)getCurrentFocus();
        String str = edt.getText().toString();
        //×が表示されていたら消す
        String str1 = str.equals("×") ? "" : str;
        //不正解の赤字なら消す
        String str2 = String.valueOf(edt.getTextColors().getDefaultColor()).equals(String.valueOf(Color.RED)) ? ""
                : str1;
        edt.setTextColor(Color.BLACK);
        String newStr = str2 + btn.getText();
        edt.setText(newStr);
        edt.setSelection(newStr.length());
    }

    //入力の削除
    public void onClickDeletion(View v)
    {
        ((EditText)getCurrentFocus()).setText("");
    }

    //次の問題
    public void onClickNext(View v)
    {
        // Same as 次の問題 in the result dialog, without refocusing the first box.
        setQuestion(min, max, enzanshi);
    }

    //アプリの終了
    public void onClickApEnd(View v)
    {
        // System.exit ends the whole process with status -1, so no later lifecycle callbacks run.
        onDestroy();
        System.exit(-1);
    }

    public void appEnd()
    {
        onDestroy();
        System.exit(-1);
    }

    public void onClickReturn(View v)
    {
        // Returns to the settings screen; min, max, operator and timer fields are kept.
        setMain();
    }

    //ルールの表示
    public void onClickRule(View v)
    {
        setContentView(R.layout.rule_book);
    }

    //キーボードを隠してフォーカスを合わせる
    public void onEditText(View v)
    {
        // Hides the soft keyboard with the focused view's window token, then focuses the tapped
        // view, so some view must already hold focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        v.requestFocus();
    }

    //タッチ時にキーボードが表示されないようにする
    public void setNoKeyBordLisner( EditText tv )
    {
        // Returning true consumes the touch, so default cursor handling and keyboard display never
        // happen; the box is focused and the keyboard hidden here instead.
        tv.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        v.requestFocus();
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                        return true;
                                    }
                                });
    }

    public void onClickStartBk(View v)
    {
        // Inline copy of onClickStart: reads min, max and operator like getQuestionData, applies
        // QDataChack's swap, clamp and widening rules, then runs inStart's three steps.
        EditText edMin = findViewById( R.id.editMin);   //問題の最小値
        EditText edMax = findViewById(R.id.editMax);      //問題の最大値＋１

        Spinner sp = findViewById(R.id.spinnerEnzanshi);
        if(!edMin.getText().toString().equals(""))
        {
            try {
                min = Integer.valueOf(edMin.getText().toString());
            }
            catch ( NumberFormatException e ) {
            }
        }
        if(!edMax.getText().toString().equals(""))
        {
            try {
                max = Integer.valueOf(edMax.getText().toString());
            }
            catch ( NumberFormatException e ) {
            }
        }
        enzanshiNum = sp.getSelectedItemPosition();

        if(enzanshiNum == E_PLUSE )
        {
            enzanshi =getResources().getString(R.string.enzanshi_pluse);
        }
        else if(enzanshiNum == E_MINUS_NO_MINUSANS )
        {
            enzanshi =getResources().getString(R.string.enzanshi_minus);
        }
        else if(enzanshiNum == E_MINUS )
        {
            enzanshi =getResources().getString(R.string.enzanshi_minus);
        }
        else if(enzanshiNum == E_KAKE )
        {
            enzanshi =getResources().getString(R.string.enzanshi_kakeru);
        }
        else if(enzanshiNum == E_WARUE )
        {
            enzanshi =getResources().getString(R.string.enzanshi_waru);
        }

        if( min > max )
        {
            int tempNum = min;
            min = max;
            max = tempNum;
        }

        if( min <1 )
        {
            min = 1;
        }

        if( max - min < 10 )
        {
            max = max +(10 - (max - min));
        }

        if( max - min < 22 )
        {
            if (enzanshiNum == E_MINUS_NO_MINUSANS  ||  enzanshiNum == E_WARUE )
            {
                max = max +(22 - (max - min));
            }
        }

        createHyakumasu();

        setQuestion(min,max,enzanshi);

        Admob();
    }

    //10×10マスの生成
    public void createHyakumasu2(){
        // Builds a fixed 11-by-11 table for a 10×10 drill, independent of masuNum, with answer ids
        // 1..100 and header ids 1000..1020 as onClickArrow2 and onClickAnsChack2 expect. Unlike
        // createHyakumasu, it sets the screen first and fills the table afterwards.
        TableLayout tl = new TableLayout(this);

        TableRow tr = new TableRow(this);

        TableLayout table = new TableLayout(this);
        table.setLayoutParams(new LinearLayout.LayoutParams(FP,WC));
        table.setBackgroundColor(Color.WHITE);

        int tablePadding = dispWidth / 60;
        table.setPadding( tablePadding, tablePadding, tablePadding, tablePadding );
        tr.setGravity(Gravity.CENTER_HORIZONTAL);

        table.addView(tr);
        tr.addView(tl);

        //キーボードのビューを作成
        keyBord =(LinearLayout)getLayoutInflater().inflate(R.layout.key_bord, null);
        keyBord.setLayoutParams(new LinearLayout.LayoutParams(FP, WC));

        gamen = new LinearLayout(this);     //スクロールを含めた全領域
        gamen.setLayoutParams( new LinearLayout.LayoutParams(LFP, LFP));

        LinearLayout hTable = new LinearLayout(this); //中央寄せ
        hTable.setLayoutParams( new LinearLayout.LayoutParams(LFP,LFP));
        hTable.setGravity(Gravity.CENTER_HORIZONTAL);

        gamen.setOrientation( LinearLayout.VERTICAL);
        gamen.addView(table);
        gamen.addView(keyBord);

        ScrollView sv = new ScrollView( this);
        sv.addView( gamen);

        HorizontalScrollView hsv = new HorizontalScrollView(this);
        hsv.addView(sv);

        hTable.addView(hsv);

        //表示
        setContentView( hTable);

        //空白のdataを定義
        currntED = new EditText(this);

        //キーボードのPOPをなくす
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        int paddingWindow = (dispWidth/320)*(-1);

        // Example at 1080 px: boxes 90 by 60 px, text 90 / 2.6 = 34 px. The textSize field keeps
        // this value, and setQuestion later applies it in dip to the corner.
        editTextWidth = dispWidth / 12 ;
        editTextHeight = dispWidth / 18 ;
        textSize = (int)( editTextWidth / 2.6f );

        int id1 = 999;
        int id2 = 0;
        for(int i=0; i < 11; i++)
        {
            TableRow tr2 = new TableRow(this);
            tr2.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tr2.setGravity(Gravity.CENTER);
            tl.addView(tr2);

            for(int j=0; j< 11; j++)
            {
                EditText btn = new EditText(this);
                btn.setGravity(Gravity.CENTER);
                btn.setPadding( 0,0,0, paddingWindow);
                btn.setWidth( editTextWidth );
                btn.setHeight(editTextHeight);
                btn.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize);

                if( j != 0 && i !=0 ) //回答マス
                {
                    // Answer ids are given in the same row-major order as createHyakumasu.
                    btn.setId( ++id2);
                    if( ( j%2 == 1 && i%2 == 1 ) || (j%2 == 0 && i%2 == 0  )   ){
                        btn.setBackgroundColor( Color.rgb( 250,250,190));
                    } else {
                        btn.setBackgroundColor( Color.rgb( 210,250,210));
                    }
                    //１マス目にフォーカス
                    if( j == 1 && i==1 ) {
                        btn.requestFocus();
                        currntED = btn;
                    }
                    // Like setNoKeyBordLisner, but hides the keyboard before focusing, using the
                    // token of the view that held focus before the touch.
                    btn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            v.requestFocus();
                            return true;
                        }
                    });
                }
                else   //見出しのマス
                {
                    btn.setId(++id1);
                    if( j%2 ==0 && i%2 == 0 ) {
                        btn.setBackgroundColor(Color.rgb( 240,180,180) );
                        btn.setFocusable(false);
                        btn.setFocusableInTouchMode(false);
                    } else {
                        btn.setBackgroundColor( Color.rgb( 180,180,240));
                        btn.setFocusable(false);
                        btn.setFocusableInTouchMode(false);
                    }
                    // Header touches and keys behave as MySetListener's do: focus goes to
                    // currntED.
                    btn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            currntED.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            return true;
                        }
                    });
                    btn.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            currntED.requestFocus();
                            return true;
                        }
                    });
                }
                tr2.addView(btn);
            }
        }
        // Centres the table and keys horizontally inside the scroll area.
        gamen.setGravity(Gravity.CENTER_HORIZONTAL);
    }   //Hyaku2

}
