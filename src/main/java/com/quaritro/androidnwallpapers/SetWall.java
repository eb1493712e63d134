/*
 * Shows the drawable whose resource id arrives in the intent and, when the button is tapped, makes
 * it the system wallpaper through WallpaperManager. After a successful set it may open a rating
 * dialog. Tapping Rate opens the store page and records "Rated" as "Yes", both in private
 * SharedPreferences and in the rated field, so no later prompts appear.
 */
package com.quaritro.androidnwallpapers;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

public class SetWall extends AppCompatActivity {
    private ImageView wallIv;

    private Button set;
    private int imgId;
    SharedPreferences prefrences;
    /**
     * Name of the private preferences file that holds the "Rated" flag.
     */
    String fileName = "MyRateFile";
    /**
     * Holds "Yes" or "No", with "No" when nothing was stored; it is compared with equals, so only
     * the exact string "Yes" counts.
     */
    String rated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wall);
        // The id comes from the "IMG" extra that MyGridCardAdapter's CardClick puts in; 0 is the
        // default if that extra is missing.
        imgId = getIntent().getIntExtra("IMG", 0);
        wallIv = (ImageView) findViewById(R.id.wall);

        set = (Button) findViewById(R.id.set);

        wallIv.setImageResource(imgId);
        prefrences = getSharedPreferences(fileName, MODE_PRIVATE);
        // showRate sets this too, so a rating stops prompts on this screen as well.
        rated = prefrences.getString("Rated", "No");

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // setResource can throw IOException, which is caught below so a failure only
                    // shows a toast.
                    WallpaperManager.getInstance(getApplicationContext()).setResource(imgId);


                    Toast.makeText(SetWall.this, "Wallpaper successfully set!!", Toast.LENGTH_SHORT).show();


                    // Ask for a rating about one time in three, unless already rated
                    Random rand = new Random();
                    int chance = rand.nextInt(3);
                    // Choosing "Later" leaves rated as "No", so the prompt can come back on the
                    // next successful set.
                    if (chance == 0 && !rated.equals("Yes")) {

                        showRate();

                    }

                } catch (IOException e) {
                    Toast.makeText(SetWall.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();


                }

            }


        });

    }


    /**
     * Of the two buttons, only Rate changes state; Later just closes the dialog.
     */
    public void showRate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Rate Us!!!");
        builder.setMessage("Did you like our collections ??. Please take a moment to Rate Us 5 star!!");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaritro.androidnwallpapers")));

                SharedPreferences.Editor editor = prefrences.edit();
                editor.putString("Rated", "Yes");
                // commit writes at once, so a new SetWall reads "Yes" in onCreate.
                editor.commit();
                rated = "Yes";
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();

    }
}
