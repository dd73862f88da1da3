/*
 * Builds a horizontal row of two text views in code: a play label that stretches over the free
 * width and a delete label at its end. setAudio must be called before the first tap, since play
 * reads the stored path. setAudio also writes the length into the play label and hides the delete
 * label in read-only mode. A tap on the delete label is passed on with the tapped view, but only
 * if a listener has been set.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.io.IOException;

/**
 * An attached recording: its length, a tap plays it, and a delete control unless read only.
 */
public class BrokeAudioView extends LinearLayout {

    private final TextView playView;
    private final TextView deleteView;
    private String path;
    private OnDeleteAudioClickListener deleteListener;

    public BrokeAudioView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP);
        playView = new TextView(context);
        playView.setPadding(padding, padding, padding, padding);
        playView.setBackgroundColor(getResources().getColor(R.color.color_1d9beb));
        playView.setTextColor(getResources().getColor(R.color.color_ffffff));
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        // Zero width with weight 1 lets the play label take all the width that the delete label
        // leaves.
        addView(playView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteView = new TextView(context);
        deleteView.setPadding(padding, padding, padding, padding);
        deleteView.setText("删除");
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteAudioClick(v);
                }
            }
        });
        addView(deleteView);
    }

    public void setAudio(String path, int seconds, boolean readOnly) {
        this.path = path;
        // With 15 seconds the label reads the play icon string, a space, then 15 and a double
        // quote.
        playView.setText(getResources().getString(R.string.text_icon_play) + " " + seconds + "\"");
        deleteView.setVisibility(readOnly ? GONE : VISIBLE);
    }

    private void play() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            // prepare() is synchronous, so start() runs only once the source is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // Only an IOException is handled here: the player is released and a toast tells the
            // user.
            player.release();
            ToastUtils.show(getContext(), "无法播放");
        }
    }

    public void setOnDeleteAudioClickListener(OnDeleteAudioClickListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteAudioClickListener {
        void onDeleteAudioClick(View view);
    }
}
