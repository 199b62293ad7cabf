/*
 * Hosts RandomDeckFragment in the window's content view, adding it only on a fresh start.
 */
package com.wordpress.minolin.clashelite.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wordpress.minolin.clashelite.fragment.RandomDeckFragment;

/**
 * Shows RandomDeckFragment.
 */
public class RandomDeckActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RandomDeckFragment()).commit();
        }
    }
}
