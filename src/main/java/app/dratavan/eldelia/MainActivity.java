/*
 * Hosts three search fragments in one container, switches among them with a radio group, and
 * starts on the English one. On creation it reads the "settings" preferences to show a one-time
 * welcome dialog and to count launches, offering a rate dialog at fixed intervals while the
 * "rated" flag is false. Dialog and button actions go to listener classes that receive this
 * activity, and a banner ad is requested at the end of onCreate.
 */
package app.dratavan.eldelia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.RadioGroup;

import app.eldelia.db.AboutClickListener;
import app.eldelia.db.CancelClickListener;
import app.eldelia.db.DismissListener;
import app.eldelia.db.ExampleDialogClickListener;
import app.eldelia.db.RateClickListener;
import app.dratavan.eldelia.lookup.EnglishSearchFragment;
import app.dratavan.eldelia.lookup.OmenSearchFragment;
import app.dratavan.eldelia.lookup.OmomSearchFragment;

import b.b.c.j;
import b.m.b.b0;
import b.m.b.m;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity extends j {

    public RadioGroup toggleGroup;
    public FloatingActionButton advSearchButton;



    //declaring preferences varaibles
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;

    public static final int startTab = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        toggleGroup = findViewById(R.id.mat_toggle);

        advSearchButton = findViewById(R.id.adv_search);

        // create settings preferences
        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // A single editor serves every preference write in onCreate, and each write is applied on
        // its own.
        prefsEditor = prefs.edit();

        /*check if the app opened for first time
         * then show a welcome dialog
         */
        if(!prefs.getBoolean("Launched4zFirstTime",false)){

            // Shown once: the flag is written right after show, so the next onCreate skips the
            // dialog even if it was never dismissed.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(Html.fromHtml("<font color=\"teal\">Eldelia Dictionary 1.2 </font>"))
                    .setMessage(Html.fromHtml("<font color=\"teal\">" +
                            "Yaadannoon isaa Hayilee fidaa, Sheek Bakrii Saphaloo, Onesmoos Nasiib, Sheek MahammadRashaad Abdullee fi barreessituu Afrikaa jalqabaa Asteer Gannoof haa ta'u.\n\nSample Apps Studio" +
                            "</font>"
                            ))
                    .setPositiveButton("Tole", new DismissListener(MainActivity.this))
                    .create() // creates dialog
                    .show(); //shows dialog

            prefsEditor.putBoolean("Launched4zFirstTime", true).apply();
        }

        //initialise the launch counter
        if(prefs.getInt("rating",0)==0){
            // Writes 0 only when the stored count already reads as 0, which creates the key
            // without changing its value.
            prefsEditor.putInt("rating",0).apply();
        }


        // Counts are read before the increment at the end of onCreate, so the first run sees 0 and
        // stores 1. The prompt appears when the stored count is above 2 and divisible by 5, that
        // is 5, 10, 15 and so on, meaning the sixth, eleventh and sixteenth onCreate, as long as
        // "rated" is false.
        if(!prefs.getBoolean("rated",false)){
            if(!(prefs.getInt("rating",0)>2)){

            }else {

                if (!(prefs.getInt("rating",0)%5==0)){
                }else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(Html.fromHtml("<font color=\"teal\">Rate Us</font>"))
                            .setMessage(Html.fromHtml("<font color=\"teal\">Please give us 5 stars on playstore.</font>"))
                            .setPositiveButton("OK", new RateClickListener(MainActivity.this))
                            .setNegativeButton("Later", CancelClickListener.INSTANCE)
                            .create() // creates alerdialog
                            .show(); //shows alerdialog

                }
            }
        }
        
        // Every onCreate adds one, including one that follows a configuration change.
        prefsEditor.putInt("rating",prefs.getInt("rating",0)+1).apply(); //increment rated value by one


        //create frgaments
        final EnglishSearchFragment englishFragment = new EnglishSearchFragment();
        // The three fragments are created once per onCreate and reused, so switching tabs puts the
        // same instances back into the container instead of new ones.
        final OmenSearchFragment omenFragment = new OmenSearchFragment();
        final OmomSearchFragment omomFragment = new OmomSearchFragment();

        showFragment(englishFragment);


        toggleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tog_enom) {
                    showFragment(englishFragment);
                }else if (checkedId == R.id.tog_omen) {
                    showFragment(omenFragment);
                }else if (checkedId == R.id.tog_omom) {
                    showFragment(omomFragment);
                }


            }
        });

        /*onclick listener for the on-screen advanced search icon */

        advSearchButton.setOnClickListener(new ExampleDialogClickListener(MainActivity.this));
        findViewById(R.id.btnabout).setOnClickListener(new AboutClickListener(MainActivity.this));

        /************************************************************************
         *AdMob related codes: initializing mobile ads and loading the banner ad
         ************************************************************************/

        b.q.a_2.f(this, new d.b.b.a.a.u.c_2() {
            @Override
            public void a(d.b.b.a.a.u.b_2 status) {
            }
        });

        AdView adView2 = findViewById(R.id.adView2);
        d.b.b.a.a.e adRequest2 = new d.b.b.a.a.e(new d.b.b.a.a.e.a_2());
        adView2.a(adRequest2);


    }
    // fragments manager

    public boolean showFragment(m fragment) {
        // A null fragment returns false and builds no transaction. Otherwise the fragment and
        // frag_container go into a transaction on fmgr, d is called on it, and the method returns
        // true.
        if (fragment != null) {
            b0 fmgr = n();
            b.m.b.a_2 tranx = new b.m.b.a_2(fmgr);
            // operation 2 replaces the fragment in the container
            tranx.f(R.id.frag_container,fragment,null,2);
            tranx.d();
            return true;
        }
        return false;
    }

}
