/*
 * Static helpers that add, toggle, replace or remove a FragmentBase in an activity's support
 * fragment manager, finding it by tag. addFragment and removeFragment each build and commit their
 * own transaction, so each call is applied on its own.
 */
package com.privaro.masnoonduain.helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.privaro.masnoonduain.fragment.FragmentBase;

public class FragmentUtility {

    public static void addFragment(AppCompatActivity context, FragmentBase fragment, String tag, int container,
                                   boolean makeTransition, int enter, int exit){

        FragmentTransaction trans = context.getSupportFragmentManager().beginTransaction();
        // The cast throws ClassCastException if the fragment under this tag is not a FragmentBase.
        FragmentBase found = (FragmentBase)context.getSupportFragmentManager().findFragmentByTag(tag);

        if(makeTransition) {
            trans.setCustomAnimations(enter, exit);
        }

        // If a fragment already sits under the tag, a matching fragmentId makes the call toggle it
        // off; a different id swaps the new one in under the same tag.
        if(found == null){
            trans.add(container, fragment, tag);
        } else if(found.fragmentId == fragment.fragmentId){
            trans.remove(found);
        } else {
            trans.replace(container, fragment, tag);
        }

        trans.commit();
    }

    public static boolean removeFragment(AppCompatActivity context, String tag){

        FragmentTransaction trans = context.getSupportFragmentManager().beginTransaction();
        FragmentBase found = (FragmentBase)context.getSupportFragmentManager().findFragmentByTag(tag);

        // Returns false and commits nothing when no fragment carries the tag.
        if(found == null){
            return false;
        } else {
            trans.remove(found);
            trans.commit();
            return true;
        }

    }

    public static FragmentBase getCurrentFragment(AppCompatActivity context, String tag){
        return (FragmentBase)context.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
