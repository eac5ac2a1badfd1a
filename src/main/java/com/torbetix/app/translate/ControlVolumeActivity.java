/*
 * Screen where a seek bar from 0 to 10 drives a voice-level frame animation. Every progress change
 * goes to updateVolume, which updates the label and sorts progress into one of four levels. The
 * animation is restarted only when the level differs from currentLevel, the last level played.
 * Views are fetched through _$_findCachedViewById, which looks each id up once and then reuses the
 * result.
 */
package com.torbetix.app.translate;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.sina.weibo.sdk.share.BaseActivity;
import com.torbetix.app.R;
import com.torbetix.app.widget.animation.FrameAnimationView;

import app.loading.anim.FrameAnimLoader;
import tracking.SeekTracker;

import java.util.HashMap;

public final class ControlVolumeActivity extends BaseActivity {
  public HashMap viewCache;
  /**
   * Starts at 1, so a first progress of 1 or 2 counts as no change and starts no low-volume
   * animation.
   */
  public int currentLevel = 1;

  public final void updateVolume(int progress) {
    // 当前音量
    AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text);
    appCompatTextView.setText(getString(R.string.translate_volume_level, progress));
    // Buckets: 0 gives level 0, 1 and 2 give level 1, 3 and 4 give level 2, and 5 to 10 give level
    // 3; for example, progress 4 becomes level 2 (mid).
    int level = progress + 0;
    if (level == 0) {
      level = 0;
    } else if (level < 3) {
      level = 1;
    } else if (level < 5) {
      level = 2;
    } else {
      level = 3;
    }
    // Moving within one bucket, such as from 6 to 7, leaves the running animation alone, so it is
    // not restarted on every tick.
    if (currentLevel != level) {
      currentLevel = level;
      // Stopping the current frames first keeps the old level's animation from running alongside
      // the new one.
      FrameAnimLoader.stopFrames((FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
      _$_findCachedViewById(R.id.translate_voice_frame_animation).setVisibility(View.VISIBLE);
      switch (level) {
        case 0:
          // For level 0 the view is shown briefly, then stopped and hidden after 100 ms.
          _$_findCachedViewById(R.id.translate_voice_frame_animation).postDelayed(
            new Runnable() {
              @Override
              public void run() {
                FrameAnimLoader.stopFrames((FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
                _$_findCachedViewById(R.id.translate_voice_frame_animation).setVisibility(View.GONE);
              }
            },
            100
          );
          break;
        case 1:
          Log.e("customer", "低音量，语音音量回调" + progress);
          FrameAnimLoader.playLowVoice(this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
          break;
        case 2:
          Log.e("customer", "-------中音量，语音音量回调" + progress);
          FrameAnimLoader.playMidVoice(this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
          break;
        case 3:
          Log.e("customer", "----------------高音量，语音音量回调" + progress);
          FrameAnimLoader.playHighVoice(this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_control_volume);
    ((AppCompatSeekBar) _$_findCachedViewById(R.id.number_seek)).setMax(10);

    ((AppCompatSeekBar) _$_findCachedViewById(R.id.number_seek)).setOnSeekBarChangeListener(
      new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(
          SeekBar seekBar,
          int progress,
          boolean fromUser
        ) {
          // fromUser is ignored, so changes made in code update the level just as drags do.
          updateVolume(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
          // The animation is hidden when a drag starts, but updateVolume makes it visible again as
          // soon as the drag crosses a level boundary.
          _$_findCachedViewById(R.id.translate_voice_frame_animation).setVisibility(View.INVISIBLE);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          SeekTracker.trackStopTrackingTouch(this, seekBar);
          _$_findCachedViewById(R.id.translate_voice_frame_animation).setVisibility(View.INVISIBLE);
        }
      }
    );
  }

  public void _$_clearFindViewByIdCache() {
    if (viewCache != null) viewCache.clear();
  }

  /**
   * Each id is looked up once and then reused. If findViewById returns null, that null is stored
   * but reads the same as a missing entry, so the lookup is retried on the next call.
   */
  public View _$_findCachedViewById(int id) {
    if (viewCache == null) viewCache = new HashMap();
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
