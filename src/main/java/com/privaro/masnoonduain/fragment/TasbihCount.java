/*
 * Runs a tasbih counter over a list of duas handed in by a host through ListenFragment, showing
 * the chosen dua in a pager that is held in a fake drag and counting touches on the tasbih area.
 * Taps and right swipes call addCount, left swipes call subtractCount, and up or down swipes do
 * the same only when more than 100 ms have passed since the last sideways swipe. Each count change
 * updates the shared DuaModel, writes it back into listData and through DuaManager, then redraws
 * the three count views. The options menu toggles the round between 33 and 99, cycles click
 * feedback among sound, vibration and silence (kept in AyatTasbihSharedPref), and resets the
 * counts. setListenFragment must be called before the view is built, and closeFragment returns the
 * list to the host.
 */
package com.privaro.masnoonduain.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.pwittchen.swipe.library.rx2.Swipe;
import com.github.pwittchen.swipe.library.rx2.SwipeListener;
import com.privaro.masnoonduain.R;
import com.privaro.masnoonduain.manager.DuaManager;
import com.privaro.masnoonduain.model.DuaModel;
import com.privaro.masnoonduain.sherdPref.AyatTasbihSharedPref;

import java.util.ArrayList;

public class TasbihCount extends FragmentBase implements SwipeListener {

    public static final String TAG = "TasbihCount";
    public ArrayList<DuaModel> listData = new ArrayList<>();
    private ViewPager vpDuaEach;
    private ArrayList<FragmentDua> listFragments;
    private ListenFragment listenFragment;
    private AdapterPager adapterPager;
    /**
     * These three codes are written to and read from AyatTasbihSharedPref as they are, so changing
     * a value changes how a stored state is read back.
     */
    private final int CLICK_SOUND_OFF = 14;
    private final int CLICK_SOUND_ON = 12;
    private final int CLICK_VIBRATE_ON = 13;
    private int currentSoundState;
    private AnimationDrawable animationDrawable;
    private LinearLayout rlMainTasbih;
    /**
     * Static, so every instance shares them: left and right swipes set startTime, and up and down
     * swipes measure from it.
     */
    private static long startTime;
    private static long endTime;
    private TextView tvCurrentTasbihCount, tvCountTasbih, tvTotalCountTasbihs;
    public Swipe swipe;
    public GestureDetectorCompat detector;
    private Menu menu;
    /**
     * Mirrors the round size of duaModel; changeTasbihValueCount toggles from this copy and
     * changeTasbihValueIcon reads it.
     */
    private int tasbihValue;
    public Context context;
    public DuaModel duaModel;
    /**
     * Index into listData of the dua being counted; each save writes duaModel back at this index.
     */
    public int position;
    private ImageView ivTasbih;
    public SoundPool soundPool;
    public int soundId;
    private MediaPlayer mediaPlayerForward, mediaPlayerBackward;
    private RelativeLayout rlTasbih;
    private AyatTasbihSharedPref ayatTasbihSharedPref;
    private Vibrator vibrator;
    class SoundPlay implements SoundPool.OnLoadCompleteListener {
        /**
         * Both fields are set when a SoundPlay is constructed, so construction needs the fragment
         * to be attached to an activity.
         */
        final AudioManager audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        final float volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        public SoundPlay() {
        }

        /**
         * In SoundPool.play a loop of -1 repeats until stopped, and a rate of 2 plays at double
         * speed.
         */
        @Override
        public void onLoadComplete(SoundPool pool, int i, int i2) {
            // plays the fragment's own pool, not the one that reported the load
            TasbihCount.this.soundPool.play(soundId, volume, volume, 1, -1, 2f);
        }

    }
    /**
     * Releases the pool and the players that onCreateView made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // soundPool is set in onCreateView together with both players, so a null pool means no
        // view was built and no players exist to release.
        if (soundPool != null) {
            soundPool.release();
            mediaPlayerForward.release();
            mediaPlayerBackward.release();
        }
    }

    /**
     * The host supplies the duas and the starting index before the view is built, and gets the
     * list back, with its updated counts, when closeFragment runs.
     */
    public interface ListenFragment {
        ArrayList<DuaModel> getListItems();
        void closeMe(ArrayList<DuaModel> listItems);
        int getPosition();
    }

    /**
     * Must be called before onCreateView; otherwise listData stays empty and
     * listData.get(position) throws.
     */
    public void setListenFragment(ListenFragment listenFragment) {
        this.listenFragment = listenFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView uses it for the preferences, media players, vibrator and
        // gesture detector.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tasbeeh, container, false);
        // Without this the options menu, and so the round, sound and reset actions, would not be
        // created for this fragment.
        setHasOptionsMenu(true);
        rlTasbih = view.findViewById(R.id.rl_tasbih);
        rlMainTasbih = view.findViewById(R.id.rl_main_tasbih);
        tvCurrentTasbihCount = view.findViewById(R.id.tv_current_count);
        tvCountTasbih = view.findViewById(R.id.tv_count_tasbih);
        tvTotalCountTasbihs = view.findViewById(R.id.tv_total_count_tasbihs);
        ivTasbih = view.findViewById(R.id.iv_tasbih);
        vpDuaEach = view.findViewById(R.id.vp_duas);
        ayatTasbihSharedPref = new AyatTasbihSharedPref(context);
        rlMainTasbih.setOnClickListener(null);
        position = 0;
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundId = soundPool.load(getContext(), R.raw.tasbih_inc, 1);

        if(listenFragment != null) {
            listData = listenFragment.getListItems();
            position = listenFragment.getPosition();
        }
        // The feedback mode last chosen is restored; a first run falls back to CLICK_SOUND_ON.
        currentSoundState = ayatTasbihSharedPref.getIntegervalue(AyatTasbihSharedPref.KEY_CLICK_SOUND_STATE, CLICK_SOUND_ON);
        mediaPlayerForward = MediaPlayer.create(context, R.raw.tasbih_inc);
        mediaPlayerBackward = MediaPlayer.create(context, R.raw.tasbih_dec);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        swipe = new Swipe();
        swipe.setListener(this);
        detector = new GestureDetectorCompat(context, new ListenerButton());
        // Each touch is fed to both the swipe library and the gesture detector; returning true
        // claims the event, so taps are counted through onSingleTapUp rather than through a click
        // listener.
        rlTasbih.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                swipe.dispatchTouchEvent(event);
                detector.onTouchEvent(event);
                return true;
            }
        });
        rlTasbih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // duaModel is the list's own entry, so updates to it also show in the list returned to the
        // host.
        duaModel = listData.get(position);
        // A saved round of 99 is kept; any other round size is set to 33 whenever the view is
        // built. It is only saved again once it is toggled, counted or reset.
        if (duaModel.getTasbihValue() != 99) {
            duaModel.setTasbihValue(33);
        }
        setDataOnViews(duaModel);

        listFragments = new ArrayList<>();
        // Read after the round has been forced to 33 or 99 above, so the copy starts as one of
        // those two sizes.
        tasbihValue = duaModel.getTasbihValue();
        ivTasbih.setBackground(getResources().getDrawable(R.drawable.tasbeeh_1));
        // One FragmentDua is built per dua, and the pager opens on the one at position.
        for(int i = 0; i < listData.size(); i++) {
            FragmentDua fragmentDua = new FragmentDua();
            fragmentDua.setDuaModel(listData.get(i));
            listFragments.add(fragmentDua);
        }
        adapterPager = new AdapterPager(getChildFragmentManager(), listFragments);
        vpDuaEach.setAdapter(adapterPager);
        vpDuaEach.setCurrentItem(position);
        // While a fake drag is in progress the pager eats real drags instead of turning pages, so
        // the dua shown stays the one being counted.
        vpDuaEach.beginFakeDrag();
        return view;
    }

    @Override
    public void setFragmentId() {
        fragmentId = FRAGMENT_ID_TASBIH;
    }

    @Override
    public boolean closeFragment() {
        if(listenFragment != null) {
            // Passes back the whole list, including counts changed in this fragment.
            listenFragment.closeMe(listData);
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menuAll, MenuInflater inflater) {
        // Stored so updateSoundButtons and changeTasbihValueIcon, which return early while menu is
        // null, can show the items that match the current state.
        this.menu = menuAll;
        super.onCreateOptionsMenu(menuAll, inflater);
        inflater.inflate(R.menu.menu_fragment_tasbih, menuAll);
        updateSoundButtons();
        changeTasbihValueIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Only one of each group is visible at a time, so its item shows the current state and
            // a tap moves to the next state.
            case R.id.actionTasbih33:
            case R.id.actionTasbih99:
                changeTasbihValueCount();
                break;
            case R.id.actionSoundOn:
            case R.id.actionSoundOff:
            case R.id.actionVibrate:
                changeSoundState();
                break;
            case R.id.actionReset:
                // Reset zeroes both counts but keeps the round size.
                if(duaModel != null) {
                    duaModel.setTasbihCount(0);
                    duaModel.setTotalCount(0);
                    listData.set(position, duaModel);
                    DuaManager.getInstance().saveDua(duaModel);
                    setDataOnViews(duaModel);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSwipingLeft(MotionEvent event) {
    }

    @Override
    public boolean onSwipedLeft(MotionEvent event) {
        // Marks the time of this sideways swipe, so that an up or down swipe within 100 ms of it
        // is not counted again.
        startTime = System.currentTimeMillis();
        Log.d(TAG, "onSwipedLeft: " + startTime);
        subtractCount();
        return true;
    }

    @Override
    public void onSwipingRight(MotionEvent event) {
    }

    @Override
    public boolean onSwipedRight(MotionEvent event) {
        startTime = System.currentTimeMillis();
        Log.d(TAG, "onSwipedRight: " + startTime);
        addCount();
        return true;
    }

    @Override
    public void onSwipingUp(MotionEvent event) {
    }

    @Override
    public boolean onSwipedUp(MotionEvent event) {
        endTime = System.currentTimeMillis();
        Log.d(TAG, "onSwipedUp: " + endTime);
        // A vertical swipe counts only past 100 ms: a right swipe at 1000 and an up swipe at 1080
        // give 80, so no count is added.
        if(endTime - startTime > 100) {
            addCount();
        }
        return false;
    }

    @Override
    public void onSwipingDown(MotionEvent event) {
    }

    @Override
    public boolean onSwipedDown(MotionEvent event) {
        endTime = System.currentTimeMillis();
        Log.d(TAG, "onSwipedDown: " + endTime);
        if(endTime - startTime > 100) {
            subtractCount();
        }
        return false;
    }

    private class ListenerButton implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is needed for GestureDetector to go on reporting the tap
            // and fling that follow.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            addCount();
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the first event of the fling, its down event, is passed to the swipe library
            // again.
            swipe.dispatchTouchEvent(e1);
            return true;
        }
    }

    /**
     * Both counts go up by one, and the current count wraps back to 1 after the round: with a
     * round of 33, a current count of 33 becomes 1 while a total of 33 becomes 34.
     */
    public void addCount() {
        if(duaModel != null) {
            ivTasbih.setBackground(getResources().getDrawable(R.drawable.tasbeeh_increment_animation));
            animationDrawable = (AnimationDrawable) ivTasbih.getBackground();
            // One-shot, so the animation plays once per count and stops on its last frame.
            animationDrawable.setOneShot(true);
            animationDrawable.start();
            int currentCount = duaModel.getTasbihCount();
            int totalCount = duaModel.getTotalCount();

            // increment
            currentCount = currentCount + 1;
            totalCount = totalCount + 1;
            if(currentCount > duaModel.getTasbihValue()) {
                currentCount = 1;
            }
            btnClickSound(true);
            duaModel.setTasbihCount(currentCount);
            duaModel.setTotalCount(totalCount);
            listData.set(position, duaModel);
            DuaManager.getInstance().saveDua(duaModel);
            setDataOnViews(duaModel);
        }
    }
    private void subtractCount() {
        if(duaModel != null) {
            ivTasbih.setBackground(getResources().getDrawable(R.drawable.tasbeeh_decrement_animation));
            animationDrawable = (AnimationDrawable) ivTasbih.getBackground();
            animationDrawable.setOneShot(true);
            animationDrawable.start();
            // the current count is derived from the total count
            int currentCount = duaModel.getTotalCount();
            int totalCount = duaModel.getTotalCount();

            // decrement
            btnClickSound(false);
            // The current count is rebuilt from the total rather than read back: one more than the
            // new total's place in the round, wrapping as addCount does. With a round of 33, a
            // total of 70 gives 4, and 3 is stored beside a total of 69; a total of 34 gives 34,
            // and 33 is stored beside 33. A total up to the round size is kept as it is.
            currentCount = currentCount > duaModel.getTasbihValue()
                    ? (currentCount - 2) % duaModel.getTasbihValue() + 2 : currentCount;
            totalCount = totalCount - 1;
            // At a total of 0 the new total is -1, so nothing is changed or saved, although the
            // animation and feedback above have already run.
            if (totalCount >= 0) {
                duaModel.setTasbihCount(currentCount - 1);
                duaModel.setTotalCount(totalCount);
                listData.set(position, duaModel);
                DuaManager.getInstance().saveDua(duaModel);
                setDataOnViews(duaModel);
            }
        }
    }

    /**
     * Shows the current count, then " / " and the round size, then the total, for example "4", " /
     * 33" and " 70".
     */
    public void setDataOnViews(DuaModel duaModel) {
        if(duaModel != null) {
            tvCurrentTasbihCount.setText(duaModel.getTasbihCount() + "");
            tvCountTasbih.setText(" / " + duaModel.getTasbihValue());
            tvTotalCountTasbihs.setText(" " + duaModel.getTotalCount());
        }
    }

    /**
     * Swaps in another model and its round size without changing position or listData.
     */
    public void updateDua(DuaModel duaModel) {
        tasbihValue = duaModel.getTasbihValue();
        this.duaModel = duaModel;
        setDataOnViews(this.duaModel);
    }

    private void changeSoundState() {
        // Cycles sound on, then vibrate, then off, then sound on again; an unknown code stays as
        // it is but is still saved.
        switch (currentSoundState) {
            case CLICK_SOUND_OFF:
                currentSoundState = CLICK_SOUND_ON;
                break;
            case CLICK_SOUND_ON:
                currentSoundState = CLICK_VIBRATE_ON;
                break;
            case CLICK_VIBRATE_ON:
                currentSoundState = CLICK_SOUND_OFF;
                break;
        }
        ayatTasbihSharedPref.setIntegerValue(AyatTasbihSharedPref.KEY_CLICK_SOUND_STATE, currentSoundState);
        updateSoundButtons();
    }

    private void updateSoundButtons() {
        if(menu == null) {
            return;
        }
        switch (currentSoundState) {
            case CLICK_SOUND_OFF:
                menu.findItem(R.id.actionSoundOn).setVisible(false);
                menu.findItem(R.id.actionSoundOff).setVisible(true);
                menu.findItem(R.id.actionVibrate).setVisible(false);
                break;
            case CLICK_SOUND_ON:
                menu.findItem(R.id.actionSoundOn).setVisible(true);
                menu.findItem(R.id.actionSoundOff).setVisible(false);
                menu.findItem(R.id.actionVibrate).setVisible(false);
                break;
            case CLICK_VIBRATE_ON:
                menu.findItem(R.id.actionSoundOn).setVisible(false);
                menu.findItem(R.id.actionSoundOff).setVisible(false);
                menu.findItem(R.id.actionVibrate).setVisible(true);
                break;
        }
    }

    private void changeTasbihValueCount() {
        // Any round other than 33 or 99 is left unchanged, although it is still saved.
        switch(tasbihValue) {
            case 33:
                tasbihValue = 99;
                break;
            case 99:
                tasbihValue = 33;
                break;
            default:
                break;
        }
        if(duaModel != null) {
            duaModel.setTasbihValue(tasbihValue);
            listData.set(position, duaModel);
            setDataOnViews(duaModel);
            DuaManager.getInstance().saveDua(duaModel);
        }
        changeTasbihValueIcon();
    }

    private void changeTasbihValueIcon() {
        if(menu == null) {
            return;
        }
        // A round of 33 shows the 33 item; any other value shows the 99 item.
        if(tasbihValue == 33) {
            menu.findItem(R.id.actionTasbih33).setVisible(true);
            menu.findItem(R.id.actionTasbih99).setVisible(false);
        }
        else {
            menu.findItem(R.id.actionTasbih99).setVisible(true);
            menu.findItem(R.id.actionTasbih33).setVisible(false);
        }
    }

    /**
     * add picks the forward sound for counts up and the backward one for counts down; the vibrate
     * mode vibrates for 100 ms either way.
     */
    private void btnClickSound(boolean add) {
        switch (currentSoundState) {
            case CLICK_SOUND_OFF:
                break;
            case CLICK_SOUND_ON:
                if(add) {
                    mediaPlayerForward.start();
                }
                else {
                    mediaPlayerBackward.start();
                }
                break;
            case CLICK_VIBRATE_ON:
                vibrator.vibrate(100);
                break;
        }
    }

    /**
     * Serves the fragments built in onCreateView, in list order, rather than making new ones on
     * request.
     */
    public static class AdapterPager extends FragmentPagerAdapter {

        private ArrayList<FragmentDua> list;

        public AdapterPager(FragmentManager fm, ArrayList<FragmentDua> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    public static class FragmentDua extends Fragment {

        private DuaModel duaModel;
        private TextView tvDuaArabic, tvDuaRoman, tvDuaTranslation;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_dua_each, container, false);
            tvDuaArabic = view.findViewById(R.id.tv_dua_arabic);
            tvDuaRoman = view.findViewById(R.id.tv_dua_roman);
            tvDuaTranslation = view.findViewById(R.id.tv_dua_translation);
            // Text is filled only when setDuaModel was called before the view was built; otherwise
            // the three views keep their layout text.
            if(duaModel != null) {
                tvDuaRoman.setText(duaModel.getDuaRoman());
                // The Arabic text is set in the lateef.ttf font, loaded from the app's assets each
                // time this view is built.
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "lateef.ttf");
                tvDuaArabic.setTypeface(typeface);
                tvDuaArabic.setText(duaModel.getDuaArabic());
                tvDuaTranslation.setText(duaModel.getDuaTranslation());
            }
            return view;
        }

        /**
         * Must be called before the view is created, since onCreateView reads the model only once.
         */
        public void setDuaModel(DuaModel duaModel) {
            this.duaModel = duaModel;
        }

    }
}
