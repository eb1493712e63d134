package com.quaritro.androidnwallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;

// The app's start: a grid of wallpaper cards, each opening SetWall with its own image
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Integer> walls = new ArrayList<>(Arrays.asList(R.drawable.wall1, R.drawable.wall2, R.drawable.wall3));
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        grid.setAdapter(new MyGridCardAdapter(this, walls, walls));
        setContentView(grid);
    }
}
