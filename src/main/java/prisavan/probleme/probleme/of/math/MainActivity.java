/*
 * Shows a list of problem buttons, two per row, whose lock state and score icon come from the
 * scores kept in DBhelper. onCreate builds the database helper, button sound, game intent and item
 * list, and seeds 40 score rows when the table is empty. onStart then reloads the scores and
 * attaches a new SourceAdapter, so the list reflects changes made while the game screen was open.
 * Tapping an unlocked problem plays the sound and opens the game screen with the problem index in
 * its extras.
 */
package prisavan.probleme.probleme.of.math;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    DBhelper db;
    MediaPlayer mp;
    Intent intent;
    ArrayList<Item> item;
    String pak1 = "prisavan.probleme.p" ;
    String pak2 = "robleme.of.math";
    Bundle bundle = new Bundle();
    ArrayList<Integer> data;
   /**
    * Indexed by a stored score plus one: -1 picks the first image, 0 the second, 1 the third.
    */
   int[] score= {R.drawable.key,R.drawable.score0,R.drawable.score5};
    InterstitialAd interads;
    @Override
    protected void onStart() {
        // Runs after onCreate, which must already have set db.
        data=db.getAllScore();
        ListView lv = findViewById(R.id.ListView);
        lv.setAdapter(new SourceAdapter(this));
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        mp.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interads = new InterstitialAd(this);
        interads.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Ends the activity unless the package name equals the two joined strings; the rest of
        // onCreate still runs, because finish only schedules the close.
        getPak();
        db = new DBhelper(this);
        mp = MediaPlayer.create(this, R.raw.buttonsound);
        intent = new Intent(this, game.class);
        getItem();
        data=db.getAllScore();
        // The 40 starting rows are added only when the table is empty, so later launches keep
        // earlier scores.
        if(data.size()==0){
            firstAdd();
        }
    }
    private void getPak(){
        if (!getPackageName().equals(pak1+pak2)){
            finish();
        }
    }
    /**
     * Caches a row's views; getView still looks all four up on every call.
     */
    private static class ViewHolder {
        public Button buttonlist1;
        public Button buttonlist2;
        public ImageView imagelist1;
        public ImageView imagelist2;
        public int position;
    }

    /**
     * Builds a dialog that cannot be cancelled with back; its positive button opens the store page
     * through onPane and its negative button just closes it.
     */
    public void pane(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("تقييم التطبيق");
        builder.setMessage("نشكركم على تحميل التطبيق ونرجو منكم دعم المحتوى العربي بمنح 5 نجوم ")
                .setCancelable(false)
                .setPositiveButton("دعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       onPane();
                    }
                })
                .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    public void onPane(){
        Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.of.math");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    /**
     * p is the problem index passed to the game screen and s is its stored score; -1 marks a
     * locked problem, which only shows a toast.
     */
    private void start(int p , int s)
    {
        if(s== -1){
            Toast.makeText(this,"المرجو حل المسالة السابقة", Toast.LENGTH_LONG).show();
        }
        else {
            // The interstitial is shown only if isLoaded reports an ad ready at this point.
            interads.loadAd(new AdRequest.Builder().build());
            if (interads.isLoaded()) {
                interads.show();
            }
            // bundle and intent are fields reused for every launch; the new position overwrites
            // the previous one under the same key.
            bundle.putInt("position",p);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void firstAdd()
    {
        // Seeds row by row: the first row gets 0, the last gets 10, and every row between gets -1.
        for ( int i = 0;i<40;i++)
        {
            if(i==0)
                db.addScore(0);
            else if (i==39)
                db.addScore(10);
            else
            db.addScore(-1);
        }

    }
    /**
     * Backs the ListView with one row per entry in item; each row shows two problems read from the
     * data list.
     */
    public class SourceAdapter extends BaseAdapter {
        Context context;

        SourceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int pos) {

            return super.getItemViewType(pos);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getCount() {
            // item holds 16 entries, giving 16 rows and 32 problem buttons.
            return item.size();
        }

        @Override
        public Object getItem(int pos) {
            return item.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                // A new row gets a fresh holder stored as its tag, so a recycled row can fetch it
                // back.
                convertView = getLayoutInflater().inflate(R.layout.raw, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.buttonlist1 = convertView.findViewById(R.id.buttonList1);
            holder.buttonlist2 = convertView.findViewById(R.id.buttonList2);
            holder.imagelist1 = convertView.findViewById(R.id.Sim1);
            holder.imagelist2 = convertView.findViewById(R.id.Sim2);
            try {
                // Row n shows problems numbered 2n+1 and 2n+2, which use data indices 2n and 2n+1;
                // for n = 3, p = 7, the labels read 7 and 8 and the data indices are 6 and 7.
                int p=position*2+1;
                holder.buttonlist1.setText("مسالة \n"+p);
                holder.buttonlist2.setText("مسالة \n"+(p+1));
                    holder.buttonlist1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg) {
                            mp.start();
                            start(position*2,data.get(position*2));

                        }
                    });
                    holder.buttonlist2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg) {

                            mp.start();
                            start(position*2+1,data.get(position*2+1));
                        }
                    });
                // p-1 and p are the same data indices the buttons use, each shifted by one into
                // the score array.
                holder.imagelist1.setImageResource(score[data.get(p-1)+1]);
                holder.imagelist2.setImageResource(score[data.get(p)+1]);
                holder.position = position;
            } catch (Exception e) {
                eroor();
            }

            return convertView;
        }

    }

    /**
     * Takes a View so it fits a click-handler signature; it only opens the dialog built by pane.
     */
    public void go(View v)
    {
        pane();
    }
    private void eroor(){
        Toast.makeText(MainActivity.this,"eroooor",Toast.LENGTH_LONG).show();
    }
    public void getItem(){
        // Only the count matters to the adapter; the position values of these items are not read
        // here.
        item = new ArrayList<Item>();
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));
        item.add(new Item(0,0));

    }



}
