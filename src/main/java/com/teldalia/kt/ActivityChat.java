/*
 * Runs a push-to-talk voice chat with one device, whose IMEI and the user name are read from
 * preferences and whose Child record arrives as an intent extra. The ChatBean list comes from
 * DataBaseManager and is drawn by an inline adapter: sent items go on the right, received ones on
 * the left. A long press on the talk button starts VoiceRecorder, and the button's touch listener
 * tracks the drag until release, when finishTalk either saves and sends the clip through
 * LongSocketCommands or deletes it. Delivery, timeout and read broadcasts change items in the
 * list, and uiHandler carries both the recording level icons and list refreshes onto the main
 * thread. Avatar changes run gallery or camera, then crop, then a file in external storage;
 * onCreate must run initData before initViews because the views read chatList and child.
 */
package com.teldalia.kt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.ChatBean;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.recorder.VoiceRecorder;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.GifMovieView;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;
import com.teldalia.viva.kt.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityChat extends BaseActivity {

    private final static String TAG = "ActivityChat";

    /**
     * Divisor for the recorder amplitude in the level timer; a reading of 6000 gives 6000 / 600 =
     * 10, log10 = 1, times 5 = level 5.
     */
    public static final int MAX_AMPLITUDE = 600;

    public static final int LEVEL_STEPS = 4;

    /**
     * Starts a recording on a long press. It returns false on every path, so the same press still
     * reaches talkTouchListener, which handles the drag and the release.
     */
    private View.OnLongClickListener talkLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            //网络不可用
            if (!KeepAliveHelper
                    .isNetworkAvailable(ActivityChat.this)
                    ) {
                AppUtils.showRequestError(ActivityChat.this);
                return false;
            }

            if (AppUtils.showNetError(ActivityChat.this)) {
                return false;
            }

            // Sets the current playing item back to its idle icon (isPlay true shows the static
            // icon in getView). This changes only the display and does not stop playback.
            if (playingIndex >= 0 && playingIndex < chatList.size()) {
                chatList.get(playingIndex).isPlay = true;
                uiHandler.sendEmptyMessage(MSG_REFRESH);
            }

            try {
                // The info listener sends the clip when the recorder reports that its maximum
                // duration was reached, as if the user had released the button; finishTalk's
                // recordState guard stops the later ACTION_UP from stopping it again.
                if (VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).startRecording(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            finishTalk(userName, currentImei, true);
                        }
                    }
                })) {
                    VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).startCapture();
                    // finishTalk does nothing unless recordState is "talk", so this flag is what
                    // lets a stop, a send or a discard take effect later.
                    recordState = "talk";

                    talkButton.setText(getString(R.string.record_stoptalk));

                    // The start time is kept so that finishTalk can compute talkDuration in
                    // milliseconds when recording stops.
                    talkStartTime = System.currentTimeMillis();
                    showRecordingUi();
                } else {
                    Toast.makeText(ActivityChat.this, "Unable to start recording", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (Throwable e) {
                Toast.makeText(ActivityChat.this, "Unable to start recording", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Set only after the recorder has started; the touch listener reacts to moves and the
            // release only while this is true.
            isTalking = true;

            return false;
        }
    };

    /**
     * Avatar file in the external storage root. initData reads it on start and saveCroppedPhoto
     * rewrites it after a crop.
     */
    private final static String FACE_IMAGE_NAME = "faceImage.png";

    /**
     * Distance in pixels that the finger must be dragged upward, as computed in talkTouchListener,
     * before releasing discards the clip instead of sending it.
     */
    private final static int CANCEL_DISTANCE = 200;

    /**
     * Six level icons. uiHandler uses a message code from 1 to 6 as a one-based index into this
     * array.
     */
    private static int[] VOICE_LEVEL_ICONS = new int[]{R.drawable.common_recorder_voice_1,
            R.drawable.common_recorder_voice_2, R.drawable.common_recorder_voice_3,
            R.drawable.common_recorder_voice_4, R.drawable.common_recorder_voice_5,
            R.drawable.common_recorder_voice_6,};

    /**
     * The value is kept above 6 so that refresh messages cannot be mistaken for level codes 1 to 6
     * posted to the same handler.
     */
    private final int MSG_REFRESH = 10086;

    private ListView chatListView;
    private Timer levelTimer;
    private long talkStartTime, talkDuration;
    private Bitmap defaultIcon;
    private boolean isTalking = false;
    private boolean isSendingVoice = false;
    /**
     * Index of the item whose playback animation is shown. It starts at 0, is moved only in
     * onPrepared2, and every use checks it against chatList's size.
     */
    private int playingIndex;
    /**
     * Written on each ACTION_MOVE and read on ACTION_UP to choose between sending and discarding.
     */
    float dragDistance;
    /**
     * The adapter's backing list. List positions, playingIndex and the dialog's itemIndex all
     * index into it directly, so any removal shifts them.
     */
    private ArrayList<ChatBean> chatList;
    private ImageView recordStateIcon;
    private Button talkButton;
    /**
     * Holds "talk" while a recording is active and "" otherwise.
     */
    private String recordState;
    private String currentImei;
    private String userName;
    /**
     * Row bubble height is screenHeight / 14; on a 1920-pixel-high screen that gives 137 pixels.
     */
    private final int ITEM_HEIGHT_DIVISOR = 14;
    /**
     * Extra bubble width per second of audio is width / 42, counted for at most 15 seconds; see
     * the example in getView.
     */
    private final int WIDTH_STEP_DIVISOR = 42;
    private final int WIDTH_BASE_DIVISOR = 5;

    private LinearLayout backButton;
    private Bitmap userIcon;
    private FrameLayout recorderBg;
    private TextView noticeText;
    private TextView objectNameText;

    /**
     * Shared target for both the camera output and the saved avatar.
     */
    private File tempPhotoFile;
    /**
     * Screen width in pixels, the base for bubble widths in getView.
     */
    private int bubbleBaseWidth;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getScreenHeight also fills screenWidth, and the bubble width base comes from the same
        // display metrics. defaultIcon has to be decoded before initData, which falls back to it
        // when no avatar file exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_main);

        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.defualt_img);

        getScreenHeight();
        bubbleBaseWidth = getScreenWidth();

        initData();
        initViews();

        bindListeners();

        registerVoiceReceiver();

        // Asks for the microphone permission with request code 100 when it has not been granted.
        // Until it is granted, starting a recording fails inside the long-click handler's try
        // block.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            //没有权限，先申请权限。
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    100);
        }

    }

    /**
     * Plays or stops the clip at index. A missing file marks the item as auto-deleted. Tapping the
     * item that is playing stops it, and any other tap starts playback whose callbacks move the
     * playing marker and, for received clips, carry on to the next received clip.
     */
    public void playRecord(int index) {
        final ChatBean chatBean = chatList.get(index);
        final File recordeFile = chatBean.getRecordeFile(ActivityChat.this);
        if (recordeFile != null && recordeFile.exists()) {
            if (playingIndex >= 0 && playingIndex < chatList.size()) {
                // Stops only when the tapped item is the marked one and is still playing. Tapping
                // a finished item plays it again.
                if (playingIndex == index && VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).isPlaying()) {
                    VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).stopPlayback();
                    chatList.get(playingIndex).isPlay = true;
                    uiHandler.sendEmptyMessage(MSG_REFRESH);
                } else {
                    VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).play(new VoiceRecorder.PlaybackCallback() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onPrepared2(int millis) {

                            // Checked again because the list can change between starting playback
                            // and the prepared callback.
                            if (playingIndex >= 0 && playingIndex < chatList.size()) {
                                // A received clip (getSourceSendBoolean false) that is still
                                // unread (hasRead 0) is marked read in memory and in the database.
                                // The database callback ignores the result.
                                if (!chatList.get(index).getSourceSendBoolean() && chatList.get(index).getHasRead() == 0) {
                                    chatList.get(index).setHasRead(1);

                                    DataBaseManager.getInstance(ActivityChat.this).markVoicePlayed(userName, chatList.get(index).getImei(), chatList.get(index).getId() + "", new DataBaseManager.Callback() {
                                        @Override
                                        public void onResult(int... ints) {
                                        }

                                        @Override
                                        public void onResult(Object... args) {
                                        }
                                    });
                                }

                                // The order matters when playingIndex equals index. The old item
                                // is set idle first, then the new item is set to animate, so
                                // replaying item 5 leaves item 5 animating. For playingIndex 3 and
                                // index 5, item 3 turns idle, item 5 animates and playingIndex
                                // becomes 5.
                                chatList.get(playingIndex).isPlay = true;
                                chatList.get(index).isPlay = false;
                                playingIndex = index;
                                uiHandler.sendEmptyMessage(MSG_REFRESH);
                            }
                        }

                        @Override
                        public void onProgress(int percent) {
                        }

                        @Override
                        public void onError() {

                            // Uses playingIndex, which changes only in onPrepared2, so an error
                            // before preparation resets whichever item was marked before.
                            chatList.get(playingIndex).isPlay = true;
                            uiHandler.sendEmptyMessage(MSG_REFRESH);
                        }

                        @Override
                        public void onCompletion2() {

                            // When playback ends, the item's icon is set back to idle through the
                            // handler.
                            chatList.get(playingIndex).isPlay = true;
                            uiHandler.sendEmptyMessage(MSG_REFRESH);

                            // keep playing the next received voice message
                            if (index < chatList.size() - 1 && chatBean.getSourceSend() == 0) {
                                for (int i = index + 1; i < chatList.size(); i++) {
                                    if (chatList.get(i).getSourceSend() == 0) {
                                        playRecord(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }, recordeFile);
                }
            }
        } else {
            Toast.makeText(ActivityChat.this, getString(R.string.recorde_file_not_exit), Toast.LENGTH_SHORT).show();
            // delAuto 1 marks a clip whose file is gone, and getView shows the deleted hint for
            // it. It is written only once per item, and the refresh waits for the database
            // callback.
            if (chatBean.getDelAuto() != 1) {
                chatBean.setDelAuto(1);
                DataBaseManager.getInstance(ActivityChat.this).updateVoiceDelAuto(chatBean, new DataBaseManager.Callback() {

                    @Override
                    public void onResult(int... ints) {
                    }

                    @Override
                    public void onResult(Object... objects) {
                        chatAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @SuppressLint("SdCardPath")
    private void showAvatarSourceDialog() {
        // Option 0 opens the gallery with request code 0 and option 1 opens the camera with
        // request code 1. onActivityResult passes either result on to cropPhoto.
        new AlertDialog.Builder(ActivityChat.this).setTitle(getString(R.string.chat_set_user_icon)).setItems(new String[]{getString(R.string.select_local_image), getString(R.string.chat_choose_capture)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 从相册取
                                startActivityForResult(intentFromGallery, 0);
                                break;
                            case 1:
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 判断存储卡是否可以用，可用进行存储
                                if (isSdCardMounted()) {
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                                    LogUtil.logDebug("dev", "uri=" + Uri.fromFile(tempPhotoFile));
                                }
                                startActivityForResult(intentFromCapture, 1);
                                break;
                        }
                    }
                }).setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Tracks the press that the long-click listener started. It returns false so that the button
     * keeps its own long-press handling.
     */
    private View.OnTouchListener talkTouchListener = new View.OnTouchListener() {

        @Override
        @SuppressLint("NewApi")
        public boolean onTouch(View v, MotionEvent event) {

            if (isTalking) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // event.getY() is relative to the button's top, so adding the button's Y
                        // gives a position relative to its parent's top, and the negation makes
                        // upward distance positive. With the button at 1500 and the finger at
                        // -1800, the result is -(-1800 + 1500) = 300, which exceeds 200, so the
                        // clip would be cancelled.
                        dragDistance = -(event.getY() + talkButton.getY());
                        if (dragDistance > CANCEL_DISTANCE) {
                            // Clearing isSendingVoice stops the level timer from posting icons, so
                            // the cancel icon set here stays on screen.
                            isSendingVoice = false;
                            recordStateIcon.setBackgroundResource(R.drawable.action_move_cancel_bg);
                            noticeText.setText(getString(R.string.text_cancel_sending_record));
                        } else {
                            isSendingVoice = true;
                            noticeText.setText(getString(R.string.text_notice_sending_record));
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        isTalking = false;
                        // The clip is sent only if the last computed drag is below
                        // CANCEL_DISTANCE; otherwise finishTalk discards it.
                        finishTalk(userName, currentImei, dragDistance < CANCEL_DISTANCE);
                        break;
                }
            }

            return false;
        }

    };

    /**
     * Stops the active recording and either sends the clip (isFinished true) or deletes its file.
     * The recordState guard makes repeated calls from max duration, release and onDestroy act only
     * once.
     */
    private void finishTalk(String user, String imei, boolean isFinished) {

        if ("talk".equals(recordState)) {
            recordState = "";

            talkButton.setText(getString(R.string.press_and_talk));

            hideRecordingUi();

            // Recording stops before getLastFile is read, so the file holds the whole clip when it
            // is sent or deleted.
            VoiceRecorder.getInstanceForUser(ActivityChat.this, user).stopRecording();

            talkDuration = System.currentTimeMillis() - talkStartTime;

            File file = VoiceRecorder.getInstanceForUser(ActivityChat.this, user).getLastFile();

            // For a send, a null file is handled in sendRecording. For a discard, the file is
            // deleted and the overlay is reset to the lowest level icon.
            if (isFinished) {
                sendRecording(file);
            } else if (file.exists()) {
                file.delete();
                recorderBg.setVisibility(View.GONE);
                recordStateIcon.setBackgroundResource(R.drawable.common_recorder_voice_1);
            }
        }
    }

    /**
     * Builds a ChatBean from the recorded file and stores it. Only after the save callback is it
     * appended to the list and sent over the socket, so the list shows the stored bean. Returns
     * true once the save has been requested, not when delivery succeeds.
     */
    private boolean sendRecording(final File file) {
        if (file == null) {
            return false;
        }

        String fileName = file.getName();

        // The recorder's file name must begin with a numeric id followed by a dot: "42.amr" gives
        // id 42. A name without a dot or with a non-numeric prefix makes substring or parseLong
        // throw.
        String id = fileName.substring(0, fileName.indexOf("."));

        final ChatBean chatBean = new ChatBean(0, currentImei, userName, 1, talkDuration, Long.parseLong(id), 0);

        DataBaseManager.getInstance(ActivityChat.this).saveVoice(ActivityChat.this, chatBean, new DataBaseManager.Callback() {


            @Override
            public void onResult(int... ints) {
            }

            @Override
            public void onResult(Object... objects) {
                appendChat((ChatBean) objects[0]);

                // Sends the local bean with the measured duration; later broadcasts match this
                // message by IMEI and id to update its send state.
                LongSocketCommands.sendFile(chatBean, file, talkDuration);
            }
        });

        return true;
    }

    /**
     * Clears the old list object and then points chatList at a fresh load. The adapter reads the
     * field on every call, so the next refresh shows the new list.
     */
    private void reloadChatList(String deviceCode) {
        chatList.clear();
        chatList = DataBaseManager.getInstance(this).loadVoicesNotDeleted(userName, deviceCode);
    }

    /**
     * Adds the item, redraws, and scrolls so that the newest item is in view.
     */
    private void appendChat(ChatBean chatBean) {
        chatList.add(chatBean);
        chatAdapter.notifyDataSetChanged();
        chatListView.setSelection(chatList.size());
    }

    private void markChatRead(String imei, String id) {
        // Scans from the newest item, since status updates mostly concern recent messages. The id
        // is compared as a string, and only the first match is changed.
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChatBean chatBean = chatList.get(i);
            if (id.equals(chatBean.getId() + "") && imei.equals(chatBean.getImei())) {
                chatBean.setHasRead(1);

                chatAdapter.notifyDataSetChanged();
                chatListView.setSelection(chatList.size());
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for all three request codes. Code 1 ignores data and reads
        // the file that the camera wrote to tempPhotoFile.
        if (resultCode != RESULT_CANCELED)
            switch (requestCode) {
                case 0: // 打开相册返回
                    if (data != null) {
                        LogUtil.logDebug("dev", "data.getData=" + data.getData());
                        cropPhoto(data.getData()); // 裁剪图片
                    }
                    break;
                case 1: // 调用照相机返回
                    if (isSdCardMounted()) {
                        LogUtil.logDebug("dev", "uri.fromfile=" + Uri.fromFile(tempPhotoFile));
                        cropPhoto(Uri.fromFile(tempPhotoFile));
                    } else
                        Toast.makeText(this, "\u672a\u627e\u5230\u5b58\u50a8\u5361\uff0c\u65e0\u6cd5\u5b58\u50a8\u7167\u7247\uff01", Toast.LENGTH_LONG).show();
                    break;
                case 2: // 调用剪切功能返回
                    if (data != null) {
                        saveCroppedPhoto(data);
                    }
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用图片剪辑程序
     */
    public void cropPhoto(Uri uri) {
        LogUtil.logDebug("dev", "startPhotoZoom");
        // A null uri is only logged; the crop intent is still started with it.
        if (uri == null) {
            LogUtil.logDebug("dev", "The uri is not exist.");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks for a square 320 by 320 crop returned inline ("return-data"), which
        // saveCroppedPhoto reads from the "data" extra.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320); // 输出图片大小
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 2); // 启动调用
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void saveCroppedPhoto(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                // The bitmap is written and then decoded back, so userIcon matches what initData
                // will load on the next start. If decoding fails, the previous icon is kept.
                saveBitmapToFile(photo, tempPhotoFile);
                Bitmap saved = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath());
                if (saved != null) {
                    userIcon = saved;
                }
                // Redraws rows so that right-side avatars use the new icon. getView replaces that
                // icon only while userIcon is still defaultIcon.
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    public static void saveBitmapToFile(Bitmap bitmap, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect here. The whole image is
            // encoded in memory before the file is opened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // Closes the stream if it was opened, which also covers a write that threw before the
            // close in the try block.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Send state 2 means delivered. getView then shows the unread marker until hasRead becomes 1.
     */
    private void markMessageSent(String imei, int id) {
        updateSendState(imei, id, 2);

    }

    /**
     * Sets the send state of the newest item matching IMEI and id, then redraws.
     */
    private void updateSendState(String imei, int id, int state) {
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChatBean chatBean = chatList.get(i);
            if (id == chatBean.getId() && imei.equals(chatBean.getImei())) {
                chatBean.setSendState(state);

                chatAdapter.notifyDataSetChanged();
                chatListView.setSelection(chatList.size());
                break;
            }
        }
    }

    /**
     * Changes only an item that is still sending (state 0) to failed (state 1). A timeout that
     * arrives after delivery (state 2) therefore leaves the item unchanged, and state 1 is what
     * makes resend available.
     */
    private void markMessageFailed(String imei, int id) {
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChatBean chatBean = chatList.get(i);
            if (id == chatBean.getId() && imei.equals(chatBean.getImei()) && chatBean.getSendState() == 0) {
                chatBean.setSendState(1);

                chatAdapter.notifyDataSetChanged();
                chatListView.setSelection(chatList.size());
                break;
            }
        }
    }

    /**
     * Handles the five actions registered in registerVoiceReceiver; each branch maps one socket
     * event onto the list.
     */
    private BroadcastReceiver voiceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.example.utils.sendVoiceOkImei".equals(action)) {

                String imei = intent.getStringExtra("imei");

                // Delivery acknowledgements are applied only for the device currently stored in
                // preferences. The id extra arrives as a string and must parse as an int.
                if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_PREF_VALUE))) {
                    String id = intent.getStringExtra("id");

                    markMessageSent(imei, Integer.parseInt(id));
                }
            } else if ("com.example.utils.sendVoiceNotOnLineImei".equals(action)) {
                Toast.makeText(ActivityChat.this, getString(R.string.not_on_line_voice), Toast.LENGTH_SHORT).show();
            } else if ("com.example.utils.receiverVoiceOk".equals(action)) {
                final ChatBean newChat = (ChatBean) intent.getSerializableExtra("ChatBean");

                // Incoming clips are added only when they belong to the current device, so
                // messages from other devices are not mixed into this chat.
                if (newChat.getImei().equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_PREF_VALUE))) {
                    appendChat(newChat);
                }

            } else if ("com.example.utils.receiverVoiceHasRead".equals(action)) {

                String imei = intent.getStringExtra("imei");

                String id = intent.getStringExtra("id");

                // No device filter is needed here, because markChatRead matches IMEI and id
                // itself.
                markChatRead(imei, id);

            } else if ("com.example.utils.sendVoiceOverTimeImei".equals(action)) {

                String imei = intent.getStringExtra("imei");
                String id = intent.getStringExtra("id");

                // The timeout marks the message failed only if it is still sending; see
                // markMessageFailed.
                markMessageFailed(imei, Integer.parseInt(id));
            }
        }
    };
    /**
     * Taken from the "child" intent extra. It supplies the title name, the relationship picture
     * and the notification id.
     */
    private Child child;

    @Override
    public void onBackPressed() {
        // Back first leaves multi-delete mode. onKeyDown lets the back key through to this method
        // only while that mode is on.
        if (multiDeleteMode) {
            multiDeleteMode = false;
            multiDeleteButton.setVisibility(View.GONE);
            chatAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Indexes 0 to 8 select the nine family pictures, and any other value falls back to the first.
     * A new bitmap is decoded on every call.
     */
    protected Bitmap getRelationshipBitmap(int index) {

        Bitmap bitmap = null;

        if (index == 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_1);
        } else if (index == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_2);
        } else if (index == 2) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_3);
        } else if (index == 3) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_4);
        } else if (index == 4) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_5);
        } else if (index == 5) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_6);
        } else if (index == 6) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_7);
        } else if (index == 7) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_8);
        } else if (index == 8) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_9);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_family_1);
        }

        return bitmap;
    }

    private void showRecordingUi() {

        // Enables level updates; the touch listener clears this again while a drag would cancel.
        isSendingVoice = true;

        recordStateIcon.setBackgroundResource(R.drawable.common_recorder_voice_1);
        recorderBg.setVisibility(View.VISIBLE);

        // Any earlier timer is cancelled so that only one sampler posts levels.
        if (levelTimer != null) {
            levelTimer.cancel();
            levelTimer = null;
        }

        levelTimer = new Timer();
        levelTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (isSendingVoice) {
                    // Runs on the timer thread every 15 ms, starting after 10 ms. An amplitude of
                    // 6000 gives (int)(log10(10) * 5) = 5, the fifth icon. Amplitudes below 600
                    // give negative levels, and above about 9500 levels go past 6; uiHandler
                    // ignores both, so the icon stays as it was.
                    int level = (int) (Math.log10(VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).getAmplitude() / MAX_AMPLITUDE) * 5);

                    // Handler messages are queued to the main thread, which is where the icon is
                    // changed.
                    uiHandler.sendEmptyMessage(level);
                }
            }

        }, 10, 15);
    }

    private void hideRecordingUi() {
        // Cancelling the timer here keeps it from posting level icons after the overlay is hidden.
        recordStateIcon.setBackgroundResource(R.drawable.action_move_cancel_bg);
        recorderBg.setVisibility(View.GONE);

        if (levelTimer != null) {
            levelTimer.cancel();
            levelTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The notification id is the last four characters of the child's IMEI read as an int, the
        // same as in initData; an IMEI ending in "0123" gives 123. Those characters must be
        // digits.
        cancelNotification(Integer.parseInt(child.getImei().substring(child.getImei().length() - 4, child.getImei().length())));

        unregisterReceiver(voiceReceiver);

        // With isFinished false, a recording still active when the screen closes is discarded and
        // its file deleted.
        finishTalk(userName, currentImei, false);

        VoiceRecorder.getInstanceForUser(ActivityChat.this, userName).stopPlayback();
    }

    private void initData() {

        tempPhotoFile = new File(Environment.getExternalStorageDirectory(), FACE_IMAGE_NAME);
        LogUtil.logDebug("dev", "tempFile=" + tempPhotoFile.getAbsolutePath());
        // A missing or unreadable avatar file makes decodeFile return null, and the shared
        // defaultIcon is used. getView detects that case by comparing references.
        Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath());
        if (bitmap != null) {
            userIcon = bitmap;
        } else {
            userIcon = defaultIcon;
        }

        userName = AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.DEFAULT_PREF_VALUE);
        currentImei = AppUtils.getStringPref(this, "current_imei", LongSocketCommands.DEFAULT_PREF_VALUE);

        // The list is loaded for the same user and device that the receiver and the send path use.
        chatList = DataBaseManager.getInstance(this).loadVoicesNotDeleted(userName, currentImei);

        child = (Child) getIntent().getSerializableExtra("child");

        // Clears any pending notification for this device when the chat opens.
        cancelNotification(Integer.parseInt(child.getImei().substring(child.getImei().length() - 4, child.getImei().length())));
    }

    void cancelNotification(int id) {
        // The shared manager may be null, in which case there is nothing to cancel.
        if (NotificationHelper.notificationManager != null) {
            NotificationHelper.notificationManager.cancel(id);
        }
    }

    private void registerVoiceReceiver() {

        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction("com.example.utils.sendVoiceOkImei");
        myIntentFilter.addAction("com.example.utils.receiverVoiceOk");
        myIntentFilter.addAction("com.example.utils.sendVoiceNotOnLineImei");
        myIntentFilter.addAction("com.example.utils.sendVoiceOverTimeImei");
        myIntentFilter.addAction("com.example.utils.receiverVoiceHasRead");

        // From Android 13 the receiver is registered as not exported. Older versions guard it with
        // the app's receiver permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(voiceReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(voiceReceiver, myIntentFilter, AppUtils.RECEIVER_PERMISSION, null);
        }

    }

    private void initViews() {
        backButton = (LinearLayout) this.findViewById(R.id.line_chat_main_back);

        chatListView = (ListView) this.findViewById(R.id.lv_chat_list);

        noticeText = (TextView) this.findViewById(R.id.tv_chat_main_show_notice);

        objectNameText = (TextView) this.findViewById(R.id.tv_chat_main_obj_name);

        talkButton = (Button) this.findViewById(R.id.btn_chat_add_new_recorder);

        recorderBg = (FrameLayout) this.findViewById(R.id.line_chat_main_bg);

        recordStateIcon = (ImageView) this.findViewById(R.id.iv_chat_main_state);

        // The adapter is attached before scrolling to the end. chatList and child must already be
        // set by initData.
        chatListView.setAdapter(chatAdapter);

        chatListView.setSelection(chatList.size());

        chatListView.setOnItemLongClickListener(itemLongClickListener);

        objectNameText.setText(child.getName());

        multiDeleteButton = (TextView) findViewById(R.id.tv_chat_main_multi_del);

        multiDeleteButton.setOnClickListener(clickListener);

        // The multi-delete button stays hidden until the item dialog turns that mode on.
        multiDeleteButton.setVisibility(View.GONE);
    }

    private void bindListeners() {
        backButton.setOnClickListener(clickListener);
        chatListView.setOnItemClickListener(itemClickListener);

        // The same button takes both listeners: the long press starts recording and the touch
        // events drive the drag and the release.
        talkButton.setOnLongClickListener(talkLongClickListener);

        talkButton.setOnTouchListener(talkTouchListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

            // In multi-delete mode a tap toggles the item's selection; otherwise it plays the
            // clip.
            if (multiDeleteMode) {
                chatList.get(position).isMultiDel = !chatList.get(position).isMultiDel;
                chatAdapter.notifyDataSetChanged();
            } else {
                playRecord(position);
            }

        }
    };


    /**
     * Posts a message with code msg after MESSAGE_TIMEOUT_MS, carrying the id in arg2 and the IMEI
     * in obj.
     */
    private void scheduleTimeout(String imei, int id, int msg) {
        Message msg4 = uiHandler.obtainMessage(msg);
        msg4.arg2 = id;
        msg4.obj = imei;
        uiHandler.sendMessageDelayed(msg4, MESSAGE_TIMEOUT_MS);
    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            int level = msg.what;

            if (level >= 1 && level <= 6) {
                recordStateIcon.setBackgroundResource(VOICE_LEVEL_ICONS[level - 1]);
            } else if (msg.what == MSG_REFRESH) {
                chatAdapter.notifyDataSetChanged();
            }
        }

    };
    /**
     * 40000 ms, which is 40 seconds.
     */
    private final long MESSAGE_TIMEOUT_MS = 40000;

    private TextView multiDeleteButton;

    /**
     * Turned on from the item dialog, and turned off by back or by a completed batch delete.
     */
    boolean multiDeleteMode = false;

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {

            // Opens the per-item action dialog for the pressed position.
            new ChatItemDialog(ActivityChat.this, child, position).show();
            return false;
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.line_chat_main_back) {
                closeChat();
            } else if (id == R.id.tv_chat_main_multi_del) {
                // Deletion is refused while a clip is playing, because removing items would shift
                // the indexes that playback uses.
                if (VoiceRecorder.getInstance(getApplicationContext()).isPlaying()) {
                    Toast.makeText(ActivityChat.this, getResources().getString(R.string.playing_not_delete), 2000).show();
                } else {
                    AppDialog mAppDialog = new AppDialog(ActivityChat.this);
                    mAppDialog.showConfirm(getString(R.string.text_del_recorde), getString(R.string._delete), new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            final ArrayList<ChatBean> selected = new ArrayList<>();

                            // Selected items get delAuto 2 (deleted by the user) in memory before
                            // the batch write.
                            for (ChatBean chatBean : chatList) {
                                if (chatBean.isMultiDel) {
                                    selected.add(chatBean);
                                    chatBean.setDelAuto(2);
                                }
                            }

                            // Only the Object callback counts as success: it removes the items,
                            // leaves multi-delete mode and redraws. The int callback only reports
                            // an error.
                            DataBaseManager.getInstance(ActivityChat.this).updateVoiceDelAutoBatch(selected, new DataBaseManager.Callback() {
                                @Override
                                public void onResult(Object... args) {
                                    chatList.removeAll(selected);
                                    multiDeleteMode = false;
                                    multiDeleteButton.setVisibility(View.GONE);
                                    chatAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onResult(int... args) {
                                    Toast.makeText(ActivityChat.this, "update error", 2000).show();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            }
        }
    };

    /**
     * Both getters refresh both screenWidth and screenHeight from the same display metrics and
     * differ only in what they return.
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return screenWidth;
    }

    private void closeChat() {
        finish();
        // Starts the slide transition after finish() for the exit.
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside multi-delete mode, back closes with the animation; inside it, the key goes to
        // super and then to onBackPressed, which only leaves the mode.
        if (keyCode == KeyEvent.KEYCODE_BACK && !multiDeleteMode) {
            closeChat();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    BaseAdapter chatAdapter = new BaseAdapter() {

        // Holds the row's views so that a recycled row avoids repeating the findViewById lookups.
        class ChatViewHolder {
            LinearLayout rightRow, leftRowContainer;
            TextView timeText, rightTimeText, leftTimeText, rightDeleteHint, leftDeleteHint;
            ImageView rightPhoto, leftPhoto, rightPlayIcon, leftPlayIcon, rightStateIcon, leftStateIcon;
            FrameLayout rightBubble, leftBubble;
            RelativeLayout rightRowContainer;
            //播放动画帧
            GifMovieView rightVoiceGif, leftVoiceGif;
            //如果是发送语音，则显示该进度条
            ProgressBar sendingProgress;

            ImageView selectIcon;
        }

        @Override
        public int getCount() {
            return chatList.size();
        }

        @Override
        public Object getItem(int position) {
            return getChatBean(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, since the list has no stable ids.
            return position;
        }

        public ChatBean getChatBean(int index) {
            return chatList.get(index);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View convertViews;
            ChatViewHolder viewHolder;
            // A new row is inflated and its views cached in the tag only when ListView offers no
            // recycled row.
            if (convertView == null) {
                convertViews = LayoutInflater.from(ActivityChat.this).inflate(R.layout.item_chat_list, null);

                viewHolder = new ChatViewHolder();
                viewHolder.rightRow = (LinearLayout) convertViews.findViewById(R.id.rl_item_chat_right);
                viewHolder.leftRowContainer = (LinearLayout) convertViews.findViewById(R.id.rl_item_chat_left);
                viewHolder.rightPhoto = (ImageView) convertViews.findViewById(R.id.iv_item_chat_photo_right);
                viewHolder.rightTimeText = (TextView) convertViews.findViewById(R.id.tv_item_chat_time_right);
                viewHolder.rightBubble = (FrameLayout) convertViews.findViewById(R.id.fl_item_chat_bg_right);
                viewHolder.rightVoiceGif = (GifMovieView) convertViews.findViewById(R.id.gif_item_chat_right);
                viewHolder.rightPlayIcon = (ImageView) convertViews.findViewById(R.id.iv_item_chat_right_);
                viewHolder.sendingProgress = (ProgressBar) convertViews.findViewById(R.id.pro_item_chat_msg_state_right);
                viewHolder.rightStateIcon = (ImageView) convertViews.findViewById(R.id.iv_item_chat_msg_state_right);
                viewHolder.rightDeleteHint = (TextView) convertViews.findViewById(R.id.tv_item_chat_voice_del_right);
                viewHolder.timeText = (TextView) convertViews.findViewById(R.id.tv_item_chat_time);
                viewHolder.leftPhoto = (ImageView) convertViews.findViewById(R.id.iv_item_chat_photo_left);
                viewHolder.leftTimeText = (TextView) convertViews.findViewById(R.id.tv_item_chat_time_left);
                viewHolder.leftBubble = (FrameLayout) convertViews.findViewById(R.id.fl_item_chat_bg_left);
                viewHolder.leftVoiceGif = (GifMovieView) convertViews.findViewById(R.id.gif_item_chat_left);
                viewHolder.leftPlayIcon = (ImageView) convertViews.findViewById(R.id.iv_item_chat_left_);
                viewHolder.leftStateIcon = (ImageView) convertViews.findViewById(R.id.iv_item_chat_msg_state_left);
                viewHolder.leftDeleteHint = (TextView) convertViews.findViewById(R.id.tv_item_chat_voice_del_left);

                viewHolder.selectIcon = (ImageView) convertViews.findViewById(R.id.iv_item_chat_del);

                convertViews.setTag(viewHolder);
            } else {
                convertViews = convertView;
                viewHolder = (ChatViewHolder) convertViews.getTag();
            }

            viewHolder.timeText.setText(chatList.get(position).getTimeString());

            // Sent items (getSourceSendBoolean true) use the right layout and received ones use
            // the left. Every visibility is set in both branches, because a recycled row may have
            // shown the other side.
            if (chatList.get(position).getSourceSendBoolean()) {

                ChatBean chatBean = chatList.get(position);

                viewHolder.leftRowContainer.setVisibility(View.GONE);
                viewHolder.rightRow.setVisibility(View.VISIBLE);

                viewHolder.rightTimeText.setText(chatBean.getRecordeTimeString());

                viewHolder.rightPhoto.setImageBitmap(userIcon);
                // Width is base / 5 plus base / 42 for each second, up to 15 seconds. On a
                // 1080-pixel screen a 4-second clip gives 216 + 25 * 4 = 316 pixels, and any clip
                // of 15 seconds or more gives 216 + 375 = 591.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(bubbleBaseWidth / WIDTH_BASE_DIVISOR + bubbleBaseWidth / WIDTH_STEP_DIVISOR * (chatBean.getRecordeTimeIntsss() <= 15 ? chatBean.getRecordeTimeIntsss() : 15), screenHeight / ITEM_HEIGHT_DIVISOR);
                viewHolder.rightBubble.setLayoutParams(params1);

                // isPlay true shows the static play icon; false shows the animation for the
                // playing clip.
                viewHolder.rightPlayIcon.setVisibility(chatBean.isPlay ? View.VISIBLE : View.GONE);
                viewHolder.rightVoiceGif.setVisibility(chatBean.isPlay ? View.GONE : View.VISIBLE);

                // Send state 0 shows the progress spinner. State 2 shows the unread marker, or
                // nothing once read. Any other state shows the failure icon.
                if (chatBean.getSendState() == 0) {
                    viewHolder.sendingProgress.setVisibility(View.VISIBLE);
                    viewHolder.rightStateIcon.setVisibility(View.GONE);
                } else if (chatBean.getSendState() == 2) {
                    viewHolder.sendingProgress.setVisibility(View.GONE);
                    viewHolder.rightStateIcon.setVisibility(View.VISIBLE);

                    if (chatBean.getHasRead() == 1) {
                        viewHolder.rightStateIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.rightStateIcon.setBackgroundResource(R.drawable.chat_from_msg_never_reed);
                    }
                } else {
                    viewHolder.sendingProgress.setVisibility(View.GONE);
                    viewHolder.rightStateIcon.setBackgroundResource(R.drawable.chat_msg_send_fail);
                    viewHolder.rightStateIcon.setVisibility(View.VISIBLE);
                }

                // delAuto 1 means the audio file was found missing; the row shows a deleted hint.
                if (chatList.get(position).getDelAuto() == 1) {
                    viewHolder.rightDeleteHint.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rightDeleteHint.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rightRow.setVisibility(View.GONE);
                viewHolder.leftRowContainer.setVisibility(View.VISIBLE);

                viewHolder.leftTimeText.setText(chatList.get(position).getRecordeTimeString());

                Bitmap fbt = null;
                try {
                    // The device picture comes from a static cache keyed by the current IMEI. Any
                    // exception is ignored and the default icon is used.
                    fbt = ActivityPager.bitmapCache.get(currentImei);
                } catch (Exception e) {
                }

                if (fbt != null) {
                    viewHolder.leftPhoto.setImageBitmap(fbt);
                } else {
                    viewHolder.leftPhoto.setImageBitmap(defaultIcon);
                }

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams
                        (bubbleBaseWidth / WIDTH_BASE_DIVISOR + bubbleBaseWidth / WIDTH_STEP_DIVISOR * (chatList.get(position).getRecordeTimeIntsss() <= 15 ? chatList.get(position).getRecordeTimeIntsss() : 15), screenHeight / ITEM_HEIGHT_DIVISOR);
                viewHolder.leftBubble.setLayoutParams(params1);

                viewHolder.leftPlayIcon.setVisibility(chatList.get(position).isPlay ? View.VISIBLE : View.GONE);
                viewHolder.leftVoiceGif.setVisibility(chatList.get(position).isPlay ? View.GONE : View.VISIBLE);

                // Voice type 1 selects a different bubble background for received clips.
                if (chatList.get(position).getVoiceType() == 1) {
                    viewHolder.leftBubble.setBackgroundResource(R.drawable.hjjt_new_bg_selector);
                } else {
                    viewHolder.leftBubble.setBackgroundResource(R.drawable.item_chat_from_bg_selector);
                }

                if (chatList.get(position).getHasRead() == 1) {
                    viewHolder.leftStateIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.leftStateIcon.setVisibility(View.VISIBLE);
                    viewHolder.leftStateIcon.setBackgroundResource(R.drawable.chat_from_msg_never_reed);
                }

                if (chatList.get(position).getDelAuto() == 1) {
                    viewHolder.leftDeleteHint.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.leftDeleteHint.setVisibility(View.GONE);
                }
            }

            // The selection icon is shown only in multi-delete mode, checked or unchecked
            // according to the item's isMultiDel flag.
            if (multiDeleteMode) {
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                if (chatList.get(position).isMultiDel) {
                    viewHolder.selectIcon.setBackgroundResource(R.drawable.ic_chat_item_sel);
                } else {
                    viewHolder.selectIcon.setBackgroundResource(R.drawable.ic_chat_item_del_un_sel);
                }
            } else {
                viewHolder.selectIcon.setVisibility(View.GONE);
            }

            // Sets the left avatar again for every row, including right-side rows whose left
            // container is hidden.
            Bitmap fbt = null;
            try {
                fbt = ActivityPager.bitmapCache.get(currentImei);
            } catch (Exception e) {
            }

            if (fbt != null) {
                viewHolder.leftPhoto.setImageBitmap(fbt);
            } else {
                viewHolder.leftPhoto.setImageBitmap(defaultIcon);
            }

            int index = child.getRelationshipPic();

            // A reference comparison: when no avatar file was loaded or cropped, userIcon is the
            // same object as defaultIcon, and the right avatar is replaced with the relationship
            // picture chosen by the child record.
            if (userIcon == defaultIcon) {
                viewHolder.rightPhoto.setImageBitmap(getRelationshipBitmap(index));
            }

            return convertViews;
        }

    };

    /**
     * Per-item menu with play, delete, resend, change-avatar and multi-delete actions. itemIndex
     * is fixed when the dialog opens, and every click closes the dialog.
     */
    class ChatItemDialog extends Dialog implements View.OnClickListener {

        int itemIndex = 0;

        TextView nameView, playButton, deleteButton, resendButton, deleteMultiButton;
        ChatBean chatItem;

        private ChatItemDialog(Context context, Child child, int i) {
            super(context, R.style.CustomProgressDialog);

            itemIndex = i;

            setCancelable(true);

            setContentView(R.layout.edit_chat_item_dialog);

            // Sizes the dialog's window with the fractions 0.4 and 0.8 through AppUtils.
            AppUtils.setDialogSize(getWindow().getAttributes(), context, 0.4d, 0.8d);

            nameView = (TextView) findViewById(R.id.tv_edit_chat_time_dialog_name);
            playButton = (TextView) findViewById(R.id.tv_edit_chat_time_dialog_play);
            deleteButton = (TextView) findViewById(R.id.tv_edit_chat_time_dialog_delete);
            resendButton = (TextView) findViewById(R.id.tv_edit_chat_time_dialog_resend);
            deleteMultiButton = (TextView) findViewById(R.id.tv_edit_chat_time_dialog_delete_multi);

            chatItem = chatList.get(i);

            // For a received clip (sourceSend 0) the header shows the child's name and cannot be
            // clicked. For the user's own clip it offers an avatar change.
            if (chatItem.getSourceSend() == 0) {
                nameView.setText(ActivityChat.this.child.getName());
            } else {
                nameView.setText(context.getString(R.string.chat_user_icon_change));
                nameView.setOnClickListener(this);
            }

            playButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            resendButton.setOnClickListener(this);
            deleteMultiButton.setOnClickListener(this);

            updateButtonStates(chatList.get(i));
        }

        private void updateButtonStates(ChatBean bean) {
            // Play and resend are disabled when the audio file is missing, and resend also stays
            // disabled unless the item has failed (send state 1).
            if (!bean.getRecordeFile(ActivityChat.this).exists()) {
                playButton.setEnabled(false);
                resendButton.setEnabled(false);
            }

            if (bean.getSendState() != 1) {
                resendButton.setEnabled(false);
            }
        }

        @Override
        public void onClick(View v) {
            // The item is read again by index at click time, so it reflects any change made while
            // the dialog was open.
            final ChatBean chatBean = chatList.get(itemIndex);

            final File recordeFile = chatBean.getRecordeFile(ActivityChat.this);

            int id = v.getId();
            if (id == R.id.tv_edit_chat_time_dialog_play) {
                // play only closes the dialog
            } else if (id == R.id.tv_edit_chat_time_dialog_name) {
                showAvatarSourceDialog();
            } else if (id == R.id.tv_edit_chat_time_dialog_delete) {
                if (VoiceRecorder.getInstance(getApplicationContext()).isPlaying()) {
                    Toast.makeText(ActivityChat.this, getResources().getString(R.string.playing_not_delete), 2000).show();
                } else {
                    AppDialog mAppDialog = new AppDialog(ActivityChat.this);
                    mAppDialog.showConfirm(getString(R.string.text_del_recorde), getString(R.string._delete), new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // delAuto 2 marks a user deletion. The row is removed from the list
                            // only after the database reports success.
                            chatBean.setDelAuto(2);
                            DataBaseManager.getInstance(ActivityChat.this).updateVoiceDelAuto(chatBean, new DataBaseManager.Callback() {
                                @Override
                                public void onResult(Object... args) {
                                    chatList.remove(itemIndex);
                                    chatAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onResult(int... args) {
                                    Toast.makeText(ActivityChat.this, "update error", 2000).show();

                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            } else if (id == R.id.tv_edit_chat_time_dialog_resend) {
                // Both conditions are checked again before resending. The database state is reset
                // to 0 first, and the callback then sends the clip and shows the spinner until a
                // delivery or timeout broadcast moves the item to 2 or 1.
                if (recordeFile.exists() && chatBean.getSendState() == 1) {
                    DataBaseManager.getInstance(ActivityChat.this).updateVoiceState(chatBean.getUser(), chatBean.getImei(), chatBean.getId() + "", 0, new DataBaseManager.Callback() {
                        @Override
                        public void onResult(Object... args) {
                            LongSocketCommands.sendFile(chatBean, recordeFile, chatList.get(itemIndex).getRecordeTime());
                            chatList.get(itemIndex).setSendState(0);
                            chatAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResult(int... args) {
                        }
                    });

                }
            } else if (id == R.id.tv_edit_chat_time_dialog_delete_multi) {
                // Turning this on shows the batch-delete button and selection icons. Item taps
                // then toggle selection instead of playing.
                multiDeleteMode = true;
                multiDeleteButton.setVisibility(View.VISIBLE);
                chatAdapter.notifyDataSetChanged();
            }
            dismiss();
        }
    }

}
