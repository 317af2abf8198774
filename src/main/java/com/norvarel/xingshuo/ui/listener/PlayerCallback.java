/*
 * The callback type that every video wrapper reports to: a presenter implements it, and the
 * wrapper calls the matching method as each event happens. All methods are default no-ops, so a
 * presenter overrides only what it needs and every other event is dropped without error. Playback
 * events come first, then push events. Where one event has several names, the aliases do not
 * forward to each other, so a presenter must override the exact name its wrapper calls.
 */
package com.norvarel.xingshuo.ui.listener;

/**
 * Events of the video wrappers (view.utils VideoPlayer, PushPlayer, PlayerController) to the
 * presenter that owns them. Each presenter overrides only the events it handles, under its own
 * names, so every method has an empty default. A wrapper reports one event under each of its
 * names (the names on one line below mean the same event).
 */
public interface PlayerCallback {

    // Playback (VOD and live players)

    /** Playback has begun: onPlayBegin, onPlayStart, onPlaying, onPlayerBegin. */
    default void onPlayBegin() {
    }

    /**
     * Alias of onPlayBegin; overriding one name does not catch calls made under another.
     */
    default void onPlayStart() {
    }

    /**
     * Alias of onPlayBegin.
     */
    default void onPlaying() {
    }

    /**
     * Alias of onPlayBegin.
     */
    default void onPlayerBegin() {
    }

    /** The live stream has begun to arrive: onPlayerStreamBegin. */
    default void onPlayerStreamBegin() {
    }

    /** The player has connected to the stream server: onPlayerConnect. */
    default void onPlayerConnect() {
    }

    /** First video frame shown: onFirstFrame, onPlayerFirstFrame. */
    default void onFirstFrame() {
    }

    /**
     * Alias of onFirstFrame.
     */
    default void onPlayerFirstFrame() {
    }

    /** Buffering started: onPlayLoading, onLoading, onPlayerLoading. */
    default void onPlayLoading() {
    }

    /**
     * Alias of onPlayLoading.
     */
    default void onLoading() {
    }

    /**
     * Alias of onPlayLoading.
     */
    default void onPlayerLoading() {
    }

    /** Buffering ended: onBufferingEnd. */
    default void onBufferingEnd() {
    }

    /**
     * Progress in seconds: onProgress(current position, playable position, duration) and
     * onPlayProgress(current position, duration, playable position). Every onProgress override
     * takes the third value as the media duration.
     */
    default void onProgress(int progress, int secondary, int duration) {
    }

    /**
     * The argument order differs from onProgress: duration comes second here. Example: 30 seconds
     * into a 120-second clip buffered to 45 seconds arrives as onProgress(30, 45, 120) but as
     * onPlayProgress(30, 120, 45).
     */
    default void onPlayProgress(int progress, int duration, int playable) {
    }

    /** A seek has finished: onSeekComplete. */
    default void onSeekComplete() {
    }

    /**
     * The media played to its end: onPlayComplete, onPlaybackCompleted, onPlaybackNext (go on
     * with the next segment), onPlayerEnd.
     */
    default void onPlayComplete() {
    }

    /**
     * Alias of onPlayComplete.
     */
    default void onPlaybackCompleted() {
    }

    default void onPlaybackNext() {
    }

    /**
     * Alias of onPlayComplete.
     */
    default void onPlayerEnd() {
    }

    /** The player was stopped: onPlayerStop. */
    default void onPlayerStop() {
    }

    /** Playback failed: onPlayError. */
    default void onPlayError() {
    }

    /** Network lost: onNetDisconnect, onNetworkDisconnected, onPlayerDisconnect. */
    default void onNetDisconnect() {
    }

    /**
     * Alias of onNetDisconnect.
     */
    default void onNetworkDisconnected() {
    }

    /**
     * Alias of onNetDisconnect.
     */
    default void onPlayerDisconnect() {
    }

    /** Reconnecting after a network loss: onNetReconnect, onPlayerReconnect. */
    default void onNetReconnect() {
    }

    /**
     * Alias of onNetReconnect.
     */
    default void onPlayerReconnect() {
    }

    /** Network too slow for smooth playback: onNetworkPoor. */
    default void onNetworkPoor() {
    }

    // Pushing (the anchor's or a co-host's camera stream)

    /** Connected to the push server: onPushConnect, onConnected. */
    default void onPushConnect() {
    }

    /**
     * Alias of onPushConnect.
     */
    default void onConnected() {
    }

    /** Pushing has begun: onPushBegin, onPushStart, onLiveStarted. */
    default void onPushBegin() {
    }

    /**
     * Alias of onPushBegin.
     */
    default void onPushStart() {
    }

    /**
     * Alias of onPushBegin.
     */
    default void onLiveStarted() {
    }

    /** Pushing has stopped: onLiveStopped. */
    default void onLiveStopped() {
    }

    /** The push connection was lost for good: onPushDisconnect, onDisconnected. */
    default void onPushDisconnect() {
    }

    /**
     * Alias of onPushDisconnect, unlike onPushReconnect, which reports a retry in progress.
     */
    default void onDisconnected() {
    }

    /** Upload too slow: onPushNetBusy, onNetworkUnstable. */
    default void onPushNetBusy() {
    }

    /**
     * Alias of onPushNetBusy.
     */
    default void onNetworkUnstable() {
    }

    /** Reconnecting to the push server: onPushReconnect, onNetworkReconnecting. */
    default void onPushReconnect() {
    }

    /**
     * Alias of onPushReconnect.
     */
    default void onNetworkReconnecting() {
    }

    /** Any other push warning: onPushWarning. */
    default void onPushWarning() {
    }

    /** The push server could not be reached: onServerFailed. */
    default void onServerFailed() {
    }

    /** The push server closed the stream: onServerClosed. */
    default void onServerClosed() {
    }

    /** Push statistics (quality level, frames per second, upload speed): onPushQualityChanged. */
    default void onPushQualityChanged(int quality, int fps, int speed) {
    }

    /** Camera opened: onPushCameraOpened. Camera failed: onPushCameraError. */
    default void onPushCameraOpened() {
    }

    /**
     * Camera failure has this single name and no alias.
     */
    default void onPushCameraError() {
    }

    /** Microphone failed: onPushMicError. */
    default void onPushMicError() {
    }

    /** Local controls applied: camera switched, audio muted, beauty changed, flash toggled, mic on/off. */
    default void onCameraSwitched() {
    }

    /**
     * None of these control events takes an argument, so a receiver that needs the new state must
     * track it itself.
     */
    default void onAudioMuted() {
    }

    default void onBeautyChanged() {
    }

    default void onFlashToggled() {
    }

    /**
     * onMicOn and onMicOff are separate calls, so the mic state is known by which one arrives.
     */
    default void onMicOn() {
    }

    default void onMicOff() {
    }
}
