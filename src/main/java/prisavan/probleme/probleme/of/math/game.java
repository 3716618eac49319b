/*
 * Runs one math word-problem screen. The launching intent supplies the question index as the
 * "position" extra, and a hardcoded list of problems supplies the question text and its integer
 * answer. Digit buttons build the answer in a text view, and tryInsser compares it with the stored
 * solution. A correct answer adds 10 points through DBhelper, marks the question solved and may
 * unlock the next one. Skipping costs 10 points and only succeeds when the stored total is at
 * least 10. Banner and interstitial ads are loaded in onCreate, and the interstitial is shown on
 * back, on a correct answer and on skip.
 */
package prisavan.probleme.probleme.of.math;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class game extends AppCompatActivity{
    /**
     * mp plays on every keypad press, coins on a correct answer and error on a wrong one; all
     * three are created in onCreate and released in onDestroy.
     */
    MediaPlayer mp,error,coins;
    DBhelper db;
    TextView falseInser,textView,insserView,titleView,point;
    /**
     * key is 0 when the next digit press must first clear the answer field (initially, after a
     * wrong answer, or after sup) and 1 while the player is typing.
     */
    int ansser,key=0;
    /**
     * Replaced in onCreate by the intent extras, so all later reads of "position" come from the
     * launching intent.
     */
    Bundle bundle=new Bundle();
    ArrayList<Item> item;
    ArrayList<Integer> data;
    InterstitialAd interads;


    @Override
    public void onBackPressed() {
        // The interstitial is shown only if it has finished loading, and the activity then
        // finishes through the normal back handling either way.
        if(interads.isLoaded())
            interads.show();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // All three players are assumed non-null here, which holds only if onCreate completed.
        mp.release();
        error.release();
        coins.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        coins=MediaPlayer.create(this,R.raw.coins_sound);
        error=MediaPlayer.create(this,R.raw.error);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Interstitial ads
        interads=new InterstitialAd(this);
        interads.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interads.loadAd(new AdRequest.Builder().build());
        // Precondition: the intent must carry extras, otherwise every bundle.getInt call below
        // fails on a null bundle; a missing "position" key reads as 0.
        bundle=getIntent().getExtras();
        mp=MediaPlayer.create(this,R.raw.buttonsound);
        db=new DBhelper(this);
        // The score list is indexed from 0 while DBhelper.updateScore takes a 1-based id, so list
        // index 39 is the points total stored under id 40 and list index i belongs to question id
        // i+1.
        data=db.getAllScore();
        textView=findViewById(R.id.textview1);
        falseInser=findViewById(R.id.falseInsser);
        insserView=findViewById(R.id.insserView);
        titleView=findViewById(R.id.titleView);
        point=findViewById(R.id.point);
        point.setText(data.get(39)+" نقطة ");
        // Shows the 1-based question number over a fixed total of 32, e.g. position 4 displays
        // "5/32".
        titleView.setText(bundle.getInt("position")+1+"/"+"32");
        // chargeItem must run before the item lookup on the next line, because it is what creates
        // the list.
        chargeItem();
        textView.setText(item.get(bundle.getInt("position")).Text);
    }

    /**
     * Rebuilds the problem list on every call. It holds 35 entries: 32 real problems in position
     * order, then three with empty text and solution 0. Each entry's second argument is the answer
     * that tryInsser checks, e.g. position 0 expects 35 and position 4 expects 121.
     */
    private void chargeItem(){
        item=new ArrayList<>();
        item.add(new Item("ثمن التذكرة هو 20 قطع نقدية \n" +
                "ثمن العلبة من العصير هو 15 قطعة نقدية \n" +
                "ما هو ثمن  التذكرة و علبة العصير معا؟\n",35));
        item.add(new Item("دفع احمد مقابل ثمن  التذكرة و علبة العصير معا 30  قطعة نقدية \n" +
                "ادا علمت ان ثمن التذكرة هو 20 قطع نقدية\n" +
                "ماهو ثمن العلبة الواحدة؟\n",10));
        item.add(new Item("ثمن التذكرة هو 10 قطع نقدية \n" +
                "ماهو ثمن 7 تذاكر؟\n",70));
        item.add(new Item("ثمن العلبة من العصير هو 15 قطعة نقدية \n" +
                "ماهو ثمن 3 علب؟\n",45));
        item.add(new Item("احسب مساحة حقل مربع الشكل طول ضلعه يسواي 11 متر. \n",121));
        item.add(new Item("احسب مساحة حقل مستطيل الشكل طوله 12 متر وعرضه 7 أمتار. \n",84));
        item.add(new Item("ثمن 5 تذاكر هو 40 قطعة نقدية \n" +
                "ماهو ثمن التذكرة الواحدة؟\n",8));
        item.add(new Item("عددين متتابعين مجموعهما هو 19\n" +
                "ماهو العدد الأول من هما؟\n",9));
        item.add(new Item("ثمن 10 علب هو 40 قطعة نقدية \n" +
                "ماهو ثمن العلبة الواحدة؟\n",4));
        item.add(new Item("ثمن التذكرة هو 10 قطع نقدية\n" +
                "ثمن العلبة من العصير هو 15 قطعة نقدية \n" +
                "ما هو ثمن 7 تذاكر و3 علب من العصير؟\n",115));
        item.add(new Item("المسافة من البيت الى المدرسة تساوي 200 متر \n" +
                "ادا علمت ان احمد ذهب الي المدرسة ثم عاد الى البيت\n" +
                "ماهي المسافة التي قطعها احمد؟\n",400));
        item.add(new Item("المسافة من البيت الى المدرسة تساوي ضعف المسافة من البيت الى الملعب\n" +
                "ادا علمت ان البيت يبعد ب 200 متر عن الملعب\n" +
                "ماهي المسافة بين البيت والمدرسة؟\n",400));
        item.add(new Item("جميع السيارات تسجل المسافة التي قطعتها مند يوم صناعتها،\n" +
                "انطلق احمد في رحلة، وقبل الانطلاق كان العداد يشير الى ان سيارته قطعت مسافة 25000 كيلومتر، بعد العودة من الرحلة أصبح العداد يشير إلى 25247 كيلومتر\n" +
                "ماهي المسافة التي قطعها احمد خلال هذه الرحلة؟\n",247));
        item.add(new Item("ثمن الخضر والفواكه معا هو 240 قطعة نقدية\n" +
                "ادا علمت ان ثمن الخضر يساوي ضعف ثمن الفواكه\n" +
                "فما هو ثمن الفواكه؟\n",80));
        item.add(new Item("ما هو ضعف العدد 17 ",34));
        item.add(new Item("ثمن الخضر والفواكه معا هو 240 قطعة نقدية\n" +
                "ادا علمت ان ثمن الخضر يساوي ضعف ثمن الفواكه\n" +
                "فما هو ثمن الخضر ؟\n",160));
        item.add(new Item("مجموع ثلاث اعداد متتابعة هو 69 \n" +
                "ماهو العدد الأول من هما؟ \n",22));
        item.add(new Item("تحتاج حافلة 1 ساعة لتقطع مسافة 60 كيلومتر\n" +
                "ادا علمت ان الحافة قطعت هذا اليوم مسافة 180 كيلومتر\n" +
                "فما هي المدة التي استغرقتها؟\n",3));
        item.add(new Item("يملك فلاح قطعة أرضية مساحتها 650 متر مربع قرر بناء فوقها منزل مساحته 120 متر مربع وحضيرة للحيوانات مساحتها 80 متر مربع. \n" +
                "ساعد الفلاح في معرفة المساحة المتبقية \n",450));
        item.add(new Item("يملك مزارع حقل مستطيل الشكل طوله 22 متر وعرضه 8 أمتار. \n" +
                "احسب كم من متر من السياج يحتاج هذا المزارع ليحيط حقله به؟ \n",60));
        item.add(new Item("عددين متتابعين مجموعهما هو 27\n" +
                "ماهو العدد الأول من هما؟\n",13));
        item.add(new Item("ما هو خمس العدد 25 ؟ ",5));
        item.add(new Item("مجموع ثلاث اعداد متتابعة هو 63 \n" +
                "ماهو العدد الأول من هما؟ \n",20));
        item.add(new Item("يمتلئ مسبح\u00a0 بسرعة 2 أمتار مكعبة من الماء في الدقيقة\n" +
                "ادا علمت ان حجم هدا المسبح هو 240 متر مكعب \n" +
                "احسب المدة التي يستغرقها ملئ ثلث المسبح.\n",40));
        item.add(new Item("يملك مزارع حقل مستطيل الشكل طوله 20 متر وعرضه 7 أمتار. \n" +
                "وحقل مربع الشكل طول ضلعه يسواي 10 أمتار\n" +
                "احسب كم متر مربع يملك  هذا المزارع ؟ ",240));
        item.add(new Item("مجموع ثلاث اعداد متتابعة هو 93 \n" +
                "ماهو العدد الأول من هما؟ \n",30));
        item.add(new Item("في هده اللحظة عمري اربع مرات من عمر ابنتي بعد 20 عاما سيصبح عمري ضعف عمرها\n" +
                "فما هو عمري الان ؟\n",40));
        item.add(new Item("ما هو الرقم الدي سيصبح نفسه ادا ضرب في اي رقم اخر؟",0));
        item.add(new Item("يملك علي ثلث الكلل التي يملكها احمد وبعد ان لعبا مع بعض ربح علي 5 كلل منه  واصبح يملك 15 كلة \n" +
                "كم كان يملك احمد في البداية؟\n",30));
        item.add(new Item("ما هو العدد الزوجي الوحيد الدي يقبل القسمة على 1 و نفسه فقط؟",2));
        item.add(new Item("انطلقت سيارة بسرعة 80 كيلومتر في الساعة \n" +
                "احسب المدة بالدقائق التي ستقطع فيها هده السيارة مسافة 20 كيلومتر؟ \n",15));
        item.add(new Item("اشترى خالد 2 كيلوغرام من التفاح ب 10 قطع نقدية للكيلوغرام الواحد  و2 كيلوغرام من الموز ب 15 قطعة نقدية للكيلوغرام الواحد\n" +
                "كم بقي لخالد علما انه كان يملك في البداية 60 قطعة نقدية؟\n",10));
        item.add(new Item("",0));
        item.add(new Item("",0));
        item.add(new Item("",0));

    }

    /**
     * Triggered by the answer button.
     */
    public void tryInsser(View view) {
        try{

            // Parsing fails when the field holds no digits, such as the placeholder set by
            // supTextView or an empty string. That case takes the catch path with the wrong-answer
            // message and sound, but key and the text colour stay unchanged.
            ansser=Integer.parseInt((String) insserView.getText());

        }catch (Exception e){
            falseInser.setText("اجابة خاطئة حاول من جديد");
            error.start();
            return;
        }
        // A match awards the points and unlocks progress before the dialog and the ad are shown. A
        // mismatch resets key so the next digit press clears the wrong entry, which is first shown
        // in red.
        if(ansser == item.get(bundle.getInt("position")).solution) {
            coins.start();
            update(bundle.getInt("position"));
            showDialog("الاجابة الصحيحة هي : "+item.get(bundle.getInt("position")).solution,"احسنت");
            if(interads.isLoaded())
                interads.show();

        } else {
            error.start();
            falseInser.setText("اجابة خاطئة حاول من جديد");
            key=0;
            insserView.setTextColor(Color.RED);
        }
    }

    /**
     * Dialog type 1 is the success dialog; skypThis uses type 2 for the skip confirmation.
     */
    public void showDialog(String message, String title){
        ViewDialog alert = new ViewDialog();
        alert.showDialog(this, message,title,1);
    }

    /**
     * Reloads the scores so the 10-point increment uses the stored total rather than the copy read
     * in onCreate. Example at position 0 with 30 points: id 40 becomes 40, id 1 becomes 1, and if
     * list index 1 (id 2) holds -1, id 2 is set to 0.
     */
    private void update(int position) {
        data.clear();
        data=db.getAllScore();
        db.updateScore(data.get(39)+10,40);
        // data still holds the pre-update total, so 10 is added again here just for display.
        point.setText(data.get(39)+10+" نقطة ");
        db.updateScore(1,position+1);
        if(data.get(position+1)==-1){
            db.updateScore(0,position+2);
        }
    }

    /**
     * Has no View parameter, so it is not bound directly to a button in the layout. It reloads the
     * scores and only proceeds when the total is at least 10. Example: 25 points are stored as 15,
     * a -1 entry for the next question becomes 0, and the activity finishes. Below 10 points, only
     * a toast is shown.
     */
    public void skup(){
        if(interads.isLoaded())
            interads.show();
        data.clear();
        data=db.getAllScore();
        if
        (data.get(39)>=10){
            db.updateScore(data.get(39)-10,40);
            point.setText(data.get(39)+" نقطة ");
            if(data.get(bundle.getInt("position")+1)==-1){
                db.updateScore(0,bundle.getInt("position")+2);
            }
            finish();
        } else {
            Toast.makeText(this, "لا تملك ما يكفي من النقاط", Toast.LENGTH_LONG).show();
        }
    }

    public void b0(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"0");
    }

    public void b1(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"1");
    }

    public void b2(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"2");
    }

    public void b3(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"3");
    }

    public void b4(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"4");
    }

    public void b5(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"5");
    }

    public void b6(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"6");
    }

    public void b7(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"7");
    }

    public void b8(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"8");
    }

    public void b9(View view) {
        cleanTextView();
        insserView.setText(insserView.getText()+"9");
    }

    /**
     * Plays the click sound on every press. Only the first digit after a reset clears the field
     * and the error text and restores the white colour, so later digits append.
     */
    public void cleanTextView(){
        mp.start();
        if(key==0){
            insserView.setText("");
            falseInser.setText("");
            insserView.setTextColor(Color.WHITE);
            key=1;
        }
    }

    /**
     * Resets the answer field to the placeholder and sets key to 0, so the next digit press starts
     * from an empty field.
     */
    public void supTextView(){
        mp.start();
        insserView.setTextColor(Color.WHITE);
        insserView.setText("؟");
        falseInser.setText("");
        key=0;
    }

    public void sup(View view) {
        supTextView();
    }

    /**
     * Only opens the confirmation dialog; the points are deducted and the activity closed only
     * when skup runs.
     */
    public void skypThis(View view) {
        mp.start();
        ViewDialog alert = new ViewDialog();
        alert.showDialog(this, "مقابل 10 نقاط","تخطي المسالة",2);// 2 for skup
    }

    /**
     * Opens the app's store listing with an ACTION_VIEW intent, which the system routes to a
     * browser or store app.
     */
    public void onPane(){
        Uri myUri = Uri.parse("https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.of.math");
        Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
        startActivity(intent);
    }
}
