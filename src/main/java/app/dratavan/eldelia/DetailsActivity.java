/*
 * Shows one dictionary entry in up to three title and description cards, filled from the launching
 * intent's extras. The "tab" extra chooses between a three-column layout ("enom") and a two-column
 * one ("omen", "omom"). Descriptions pass through formatHtml, which turns markers in the stored
 * text into colored HTML before Html.fromHtml renders it. The random button replaces the
 * descriptions with a random row from the table that matches the same tab, read through the static
 * database that Splash opens. A text-to-speech engine, created in onCreate and released in
 * onDestroy, reads the first description aloud, and the copy and share handlers take their text
 * from the cards.
 */
package app.dratavan.eldelia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.eldelia.db.WordDatabaseHelper;

import b.b.c.j;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class DetailsActivity extends j implements TextToSpeech.OnInitListener {

    public TextView col1Title, col1Desc,col2Title,col2Desc,col3Title,col3Desc;
    public ImageButton readButton;
    public Toolbar toolbar;
    /**
     * Created in onCreate with this activity as its init listener, configured in onInit, and
     * stopped and shut down in onDestroy.
     */
    public TextToSpeech tts;
    public Button randomButton;

    /**
     * Null until the load callback set up in onCreate stores an object, and set back to null when
     * the other callback runs; onStop and onBackPressed check it for null before calling d.
     */
    public d.b.b.a.a.w.a_2 interstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        toolbar = findViewById(R.id.toolbar);
        r().x(toolbar);
        s().m(true);
        s().n(R.drawable.ic_clear_white);

        col1Title = findViewById(R.id.col1_title);
        col1Desc = findViewById(R.id.col1_desc);

        col2Title = findViewById(R.id.col2_title);
        col2Desc = findViewById(R.id.col2_desc);

        col3Title = findViewById(R.id.col3_title);
        col3Desc = findViewById(R.id.col3_desc);

        readButton = findViewById(R.id.read_en);
        randomButton = findViewById(R.id.btn_random);

        // Passing this as the listener makes onInit below run once the engine has started, and the
        // language is set there rather than here.
        tts = new TextToSpeech(this, this);
        // getExtras returns null when the intent carries no extras, and the "tab" lookup below
        // would then throw, so callers must always pass "tab" along with the column extras.
        final Bundle bundle = getIntent().getExtras();

        String tab = bundle.getString("tab");

        // A null tab throws at equals. Any value other than the three handled here leaves the
        // cards with their layout text, and the random button then does nothing.
        if (tab.equals("enom")){
            col1Title.setText(bundle.getString("col1_title"));
            col2Title.setText(bundle.getString("col2_title"));
            col3Title.setText(bundle.getString("col3_title"));

            col1Desc.setText((Html.fromHtml(formatHtml(bundle.getString("col1_desc")))));
            col2Desc.setText((Html.fromHtml(formatHtml(bundle.getString("col2_desc")))));
            col3Desc.setText((Html.fromHtml(formatHtml(bundle.getString("col3_desc")))));

        }else if (tab.equals("omen") || tab.equals("omom")){
            col1Title.setText(bundle.getString("col1_title"));
            col2Title.setText(bundle.getString("col2_title"));

            col1Desc.setText((Html.fromHtml(formatHtml(bundle.getString("col1_desc")))));
            col2Desc.setText((Html.fromHtml(formatHtml(bundle.getString("col2_desc")))));


            // Two-column tabs hide the third card and the read button, so speech is offered only
            // on the "enom" tab.
            findViewById(R.id.cardView3).setVisibility(View.GONE);
            findViewById(R.id.read_en).setVisibility(View.GONE);
            
        }


        // Reads whatever col1Desc shows at the moment of the tap, so after a random pick it speaks
        // the new entry. QUEUE_FLUSH drops any speech still queued, and the utterance id is the
        // activity's hash code as a string.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = col1Desc.getText().toString();
                if (!text.isEmpty()) {
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, DetailsActivity.this.hashCode() + "");
                }
            }
        });

        // initialize mobile ads
        b.q.a_2.f(this, new d.b.b.a.a.u.c_2() {
            @Override
            public void a(d.b.b.a.a.u.b_2 status) {
            }
        });

        // load AdMob banners (AdView)
        AdView adView3 = findViewById(R.id.ad3);
        d.b.b.a.a.e adRequest3 = new d.b.b.a.a.e(new d.b.b.a.a.e.a_2());
        adView3.a(adRequest3);

        AdView adView4 = findViewById(R.id.ad4);
        d.b.b.a.a.e adRequest4 = new d.b.b.a.a.e(new d.b.b.a.a.e.a_2());
        adView4.a(adRequest4);


        d.b.b.a.a.e adRequest = new d.b.b.a.a.e(new d.b.b.a.a.e.a_2());

        // The interstitial loads asynchronously, so interstitialAd stays null until the callback
        // below stores it, and leaving the screen earlier skips the d call.
        d.b.b.a.a.w.a_2.a(this, getString(R.string.ad_interstitial), adRequest,
                new d.b.b.a.a.w.b_2() {
                    @Override
                    public void a(d.b.b.a.a.j loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object interstitialAdObject) {
                        DetailsActivity.this.interstitialAd = (d.b.b.a.a.w.a_2) interstitialAdObject;

                    }
                });


        //get a random record
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor cursor;

                // Repeats the tab test with the tab captured from onCreate, and each branch
                // queries its own table. Only the description texts change, so the titles stay as
                // the intent passed them.
                if (tab.equals("enom")){
                    // rowid is aliased as _id at column 0, so "*" starts at column 1, and columns
                    // 2 to 4 are the second to fourth table columns. Column 2 is set as plain
                    // text, while the later columns go through formatHtml.
                    cursor= WordDatabaseHelper.database.rawQuery("SELECT rowid _id,* FROM entries ORDER BY RANDOM() LIMIT 1",null);

                    cursor.moveToFirst();
                    int len=cursor.getCount();

                    // An empty table gives a count of 0, so the cursor is closed and the cards
                    // keep their current text.
                    if(len<=0){
                        cursor.close();
                        return;}

                    col1Desc.setText(cursor.getString(2));
                    col2Desc.setText((Html.fromHtml(formatHtml(cursor.getString(3)))));
                    col3Desc.setText((Html.fromHtml(formatHtml(cursor.getString(4)))));


                }else if (tab.equals("omen")){
                    cursor= WordDatabaseHelper.database.rawQuery("SELECT rowid _id,* FROM entries2 ORDER BY RANDOM() LIMIT 1",null);

                    cursor.moveToFirst();
                    int len=cursor.getCount();

                    if(len<=0){
                        cursor.close();
                        return;
                    }
                    col1Desc.setText(cursor.getString(2));
                    col2Desc.setText((Html.fromHtml(formatHtml(cursor.getString(3)))));


                }else if (tab.equals("omom")){
                    cursor= WordDatabaseHelper.database.rawQuery("SELECT rowid _id,* FROM entries3 ORDER BY RANDOM() LIMIT 1",null);

                    cursor.moveToFirst();
                    int len=cursor.getCount();

                    if(len<=0){
                        cursor.close();
                        return;
                    }
                    col1Desc.setText(cursor.getString(2));
                    col2Desc.setText((Html.fromHtml(formatHtml(cursor.getString(3)))));


                }else return;
                //close cursor after use
                cursor.close();

            }
        });

    }

    /**
     * Rewrites markers in stored entry text into HTML as one chain of replacements, each working
     * on the previous output, so the order matters. "<b>" is rewritten first, which keeps the
     * "<b>" tags added by later steps from being expanded again. Numbered senses "1)" to "10)"
     * become a break plus a teal label, for example "2)" becomes a break and a bold "2."; "10)"
     * survives the earlier steps because none of "1)" to "9)" occurs in it. Tags such as "(Noun)"
     * match in any case and come out in the casing written here. A null text throws.
     */
    public static String formatHtml(String text){
        // The double-quote removal near the end of the chain also strips the quotes around the
        // color values inserted above, so the markup reaches Html.fromHtml as color=red. "NA" is
        // matched case-sensitively anywhere, including inside longer words.
        String result =text
                .replace("`","'")
                .replace("<b>","<br><b><font color=\"red\">")
                .replace("</b>","</b></font>")
                .replace("(Fakkeenya) ?","(Fakkeenya) :")


                .replace("1)","<br><b><font color=\"teal\">1.</b></font>")
                .replace("2)","<br><b><font color=\"teal\">2.</b></font>")
                .replace("3)","<br><b><font color=\"teal\">3.</b></font>")
                .replace("4)","<br><b><font color=\"teal\">4.</b></font>")
                .replace("5)","<br><b><font color=\"teal\">5.</b></font>")
                .replace("6)","<br><b><font color=\"teal\">6.</b></font>")
                .replace("7)","<br><b><font color=\"teal\">7.</b></font>")
                .replace("8)","<br><b><font color=\"teal\">8.</b></font>")
                .replace("9)","<br><b><font color=\"teal\">9.</b></font>")
                .replace("10)","<br><b><font color=\"teal\">10.</b></font>")


                .replaceAll("(?i)\\(Cibra\\)","<br><br><b><font color=\"red\">(Cibra)</b></font>.")
                .replaceAll("(?i)\\(Gochima\\)","<br><br><b><font color=\"red\">(Gochima)</b></font>.")
                .replaceAll("(?i)\\(Dabalgochima\\)","<br><br><b><font color=\"red\">(Dabalgochima)</b></font>.")

                .replaceAll("(?i)\\(Durgala\\)","<br><br><b><font color=\"red\">(Durgala)</b></font>.")
                .replaceAll("(?i)\\(Durarroo\\)","<br><br><b><font color=\"red\">(Durarroo)</b></font>.")


                .replaceAll("(?i)\\(Fumaayyii\\)","<br><br><b><font color=\"red\">(Fumaayyii)</b></font>.")
                .replaceAll("(?i)\\(Maqdhaala\\)","<br><br><b><font color=\"red\">(Maqdhaala)</b></font>.")
                .replaceAll("(?i)\\(Maqqofee\\)","<br><br><b><font color=\"red\">(Maqqofee)</b></font>.")
                .replaceAll("(?i)\\(Qubee\\)","<br><br><b><font color=\"red\">(Qubee)</b></font>.")
                .replaceAll("(?i)\\(Raajeffannoo\\)","<br><br><b><font color=\"red\">(Raajeffannoo)</b></font>.")
                .replaceAll("(?i)\\(Walqabsiiftuu\\)","<br><br><b><font color=\"red\">(Walqabsiiftuu)</b></font>.")

                .replaceAll("(?i)\\(Maqibsii\\)","<br><br><b><font color=\"red\">(Maqibsii)</b></font>.")
                .replaceAll("(?i)\\(Maqibsa\\)","<br><br><b><font color=\"red\">(Maqibsa)</b></font>.")
                .replaceAll("(?i)\\(Bamaqaa\\)","<br><br><b><font color=\"red\">(Bamaqaa)</b></font>.")
                .replaceAll("(?i)\\(Xumibsa\\)","<br><br><b><font color=\"red\">(Xumibsa)</b></font>.")




                .replaceAll("(?i)\\(Noun\\)","<br><b><font color=\"red\">(Noun)</b></font>")
                .replaceAll("(?i)\\(Letter\\)","<br><b><font color=\"red\">(Letter)</b></font>")
                .replaceAll("(?i)\\(Verb\\)","<br><b><font color=\"red\">(Verb)</b></font>")
                .replaceAll("(?i)\\(Adverb\\)","<br><b><font color=\"red\">(Adverb)</b></font>")
                .replaceAll("(?i)\\(Pronoun\\)","<br><b><font color=\"red\">(Pronoun)</b></font>")
                .replaceAll("(?i)\\(Adjective\\)","<br><b><font color=\"red\">(Adjective)</b></font>")

                .replaceAll("(?i)\\(male\\)","<b><font color=\"red\">(male)</b></font>")
                .replaceAll("(?i)\\(female\\)","<b><font color=\"red\">(female)</b></font>")

                .replaceAll("(?i)\\(Fakkeenya\\)","<br><b><font color=\"purple\">(Fakkeenya)</b></font>")


                .replace("NA","<b><font color=\"red\">NA</b></font>")

                .replace("\"","")
                .replaceFirst("<br><br>","");
        // Worked example: "(Cibra) x" gains "<br><br>" in front, and replaceFirst removes the
        // first such pair wherever it occurs. "(Noun) x" instead begins with a single "<br>",
        // which this branch removes so the red "(Noun)" opens the text.
        if (result.startsWith("<br>")) {
             result = result.replaceFirst("<br>","");
            return result;
        }

        return result;

    }


    @Override
    public void onDestroy() {

        // stop and then shutdown release the engine before the superclass teardown runs.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }


        super.onDestroy();
    }


    @Override
    public void onInit(int status) {

        // The language is set only on success. A missing or unsupported language and a failed
        // start are all just logged, and the read button stays enabled in every case.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }


    @Override
    public void onStop() {
        // Runs whenever the activity stops, including when the user switches away. It calls d on a
        // stored interstitial and then finishes, so the details screen is not kept once it has
        // been left.
        if(interstitialAd != null){
            interstitialAd.d(DetailsActivity.this);
        }
        finish();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called here. finish ends the activity after the same interstitial step as
        // in onStop, and ExitHook.run follows.
        if(interstitialAd != null){
            interstitialAd.d(DetailsActivity.this);
        }
        finish();
        ExitHook.run();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The home item finishes this activity, and the item is still passed on to the superclass
        // afterwards.
        if(item.getItemId()==android.R.id.home){
            finish();// close this activity and return to preview activity;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Chooses the text by the id of the tapped view. An id other than the three copy buttons
     * copies an empty string but still shows the toast.
     */
    public void copyText(View view) {

        String s = "";
        if(view.getId() == R.id.copy_col1) {
            s = col1Desc.getText().toString();
        }else if(view.getId() == R.id.copy_col2) {
            s = col2Desc.getText().toString();
        }else if(view.getId() == R.id.copy_col3) {
            s = col3Desc.getText().toString();
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText("Copied Text", s);

        clipboard.setPrimaryClip(clipData);


        Toast.makeText(this, "Text Copied to clipboard!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Pairs the first description with one other. The copy_col1 and copy_col2 ids give col1 plus
     * col2, and every other id, copy_col3 included, gives col1 plus col3. The text gets a fixed
     * heading and is offered through a system chooser.
     */
    public void shareText(View view) {
        String s = "";
        if(view.getId() == R.id.copy_col1 || view.getId() == R.id.copy_col2) {
            s = col1Desc.getText().toString() + "\n" + col2Desc.getText().toString();
        }else{
            s = col1Desc.getText().toString() + "\n" + col3Desc.getText().toString();
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra( Intent.EXTRA_TEXT, "Forwarded From Orooroo Dictionary\n\n"+s);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share Via :"));

    }
}
