/*
 * Sets up a screen of five buttons, each wired to a click listener for one kind of dialog. Every
 * listener gets this activity and one themed context from the action bar. The static choice state
 * outlives any single activity instance, because it belongs to the class for as long as the
 * process lives.
 */
package com.dortavan.appcompat.dialogs.test;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.a;
import android.widget.Button;

import com.dortavan.appcompat.dialogs.DialogLayoutIds;
import com.dortavan.appcompat.dialogs.DialogViewIds;

import java.util.HashSet;
import java.util.Set;

/**
 * Test activity with buttons that open the different kinds of dialogs.
 */
public class TestActivity extends a {

	static final String[] sampleItems = { "Oranges", "Fish", "Red", "Brazilians", "404", "Running", "mRNA", "Mozart", "Bulgakov" };
	
	static int singleChoiceIndex = 0;
	/**
	 * Holds indices into sampleItems. The static block seeds it with 2 and 3, which are "Red" and
	 * "Brazilians".
	 */
	static Set<Integer> checkedItems = new HashSet<Integer>();
	
	static {
		checkedItems.add(2);
		checkedItems.add(3);
	}
    
	private Button msgButton;
	
	private Button simpleListButton;
	
	private Button singleListButton;
	
	private Button multiListButton;
	
	private Button customButton;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls below, or they find no views and
        // setOnClickListener fails.
        setContentView(DialogLayoutIds.activity_dlg_test);

        // Fetched once and passed to all five listeners, so every dialog shares this theme.
        Context themeContext = getActionBar().getThemedContext();
        
        msgButton = (Button) findViewById(DialogViewIds.btn_dlg_msg);

        msgButton.setOnClickListener(
        	new MessageDialogClickListener(this, themeContext)
        );
        
        simpleListButton = (Button) findViewById(DialogViewIds.btn_dlg_list_simple);
        
        simpleListButton.setOnClickListener(
        	new SimpleListDialogClickListener(this, themeContext)
        );
        
        singleListButton = (Button) findViewById(DialogViewIds.btn_dlg_list_single);
        
        singleListButton.setOnClickListener(
        	new SingleChoiceDialogClickListener(this, themeContext)
        );
        
        multiListButton = (Button) findViewById(DialogViewIds.btn_dlg_list_multi);
        
        multiListButton.setOnClickListener(
        	new MultiChoiceDialogClickListener(this, themeContext)
        );
        
        customButton = (Button) findViewById(DialogViewIds.btn_dlg_custom);
        
        customButton.setOnClickListener(
        	new CustomDialogClickListener(this, themeContext)
        );
    }
}
