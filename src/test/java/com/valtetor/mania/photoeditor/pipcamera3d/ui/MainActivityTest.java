package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeStarts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Start).getVisibility());
    }
}
