/*
 * Forwards encoder events to an ExportHandler by calling handleMessage directly on the caller's
 * thread, not by posting: a start message from createMessage(1), the video format with desqueeze,
 * orientation and frame mode in a Bundle (5), each sample buffer (what 15) and a flush (8). Status
 * checks read the handler's hasVideoTrack and hasAudioTrack flags. Each method that touches the
 * handler does nothing, or returns false, when the handler is null. Separately it keeps a running
 * interval average and total.
 */
package app.camera2;

import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Message;

import media.SampleBuffer;

public final class FrameTimingSender
{
	public final ExportHandler handler;
	public long totalElapsed;
	public long lastSent;
	public long lastStamp;
	public long frameCount;
	public long firstStamp;
	public long lastTime;
	public long startTime;
	public long averageInterval;
	public int dropCount;
	public int errorCount;
	public boolean enabled;

	public FrameTimingSender(ExportHandler handler)
	{
		this.totalElapsed = 0L;
		this.lastSent = 0L;
		this.lastStamp = 0L;
		this.frameCount = 0L;
		this.firstStamp = 0L;
		this.lastTime = 0L;
		this.startTime = 0L;
		this.averageInterval = 0L;
		this.dropCount = 0;
		this.errorCount = 0;
		this.enabled = true;
		this.handler = handler;
	}

	/**
	 * The first call, or any call while the average is not positive, takes the interval as is;
	 * after that each positive interval is averaged with the old value, e.g. 40 then 20 gives 30,
	 * then another 20 gives 25. Non-positive intervals leave the average alone but are still added
	 * to totalElapsed.
	 */
	public final void recordInterval(long interval)
	{
		if (this.averageInterval <= 0)
		{
			this.averageInterval = interval;
		}
		else if (interval > 0)
		{
			this.averageInterval = (this.averageInterval + interval) / 2;
		}
		totalElapsed += interval;
	}
	
	public final void sendStart()
	{
		if (handler != null)
		{
			handler.handleMessage(ExportHandler.createMessage(1));
		}
	}
	
	/**
	 * Clears only the video-track flag, so isRunning and isActive then return false;
	 * hasAudioTrack, which isReady reads, is left unchanged.
	 */
	public final void clearRunning()
	{
		if (handler != null)
		{
			handler.hasVideoTrack = false;
		}
	}

	public final boolean isRunning()
	{
		boolean retflag = false;

		if (handler != null)
		{
			retflag = handler.hasVideoTrack;
		}

		return retflag;
	}

	public final void sendFormat(MediaFormat videoFormat, float desqueeze, int orientation, int mode)
	{
		if (handler != null)
		{
			Message msg = ExportHandler.createMessage(5);
			msg.obj = videoFormat;
			Bundle data = new Bundle();
			data.putFloat("desqueeze", desqueeze);
			data.putInt("orientation", orientation);
			data.putInt("framemode", mode);
			msg.setData(data);
			handler.handleMessage(msg);
		}
	}

	/**
	 * Always gives the same result as isRunning, which already returns false for a null handler.
	 */
	public final boolean isActive()
	{
		boolean retflag = false;
		if (handler != null)
		{
			retflag = isRunning();
		}

		return retflag;
	}

	public final void sendFrame(SampleBuffer frame)
	{
		if (handler != null)
		{
			// Builds a plain Message instead of using createMessage; both args are zeroed and the
			// frame travels in obj.
			Message msg = new Message();
			msg.what = 15;
			msg.arg1 = 0;
			msg.arg2 = 0;
			msg.obj = frame;
			handler.handleMessage(msg);
		}
	}

	public final void sendFlush()
	{
		if (handler != null)
		{
			handler.handleMessage(ExportHandler.createMessage(8));
		}
	}

	public final boolean isReady()
	{
		boolean retflag = false;
		if (handler != null && handler != null)
		{
			retflag = handler.hasAudioTrack;
		}

		return retflag;
	}
};
