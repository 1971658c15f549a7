/*
 * Plays AMR-WB audio files through one shared AudioTrack. start opens the file and launches a
 * thread that decodes frame by frame with the native AmrDecoder handle and writes 16 kHz mono PCM
 * to the track. The mRunning flag links start, stop and the decode loop. stop clears the flag and
 * waits for the thread, and the loop then runs cleanup, which stops the track and closes the
 * streams.
 */
package com.sydatec.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class AudioDecoder
{

    private AudioDecoder()
    {
        // One decoder handle and one track are created for the singleton and reused across plays.
        // cleanup stops the track but releases neither.
        mHandle = AmrDecoder.init();

        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
              16000,
              AudioFormat.CHANNEL_OUT_MONO,
              AudioFormat.ENCODING_PCM_16BIT,
              AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
              AudioTrack.MODE_STREAM);

        mRunning = false;
    }

    private long mHandle;
    private FileInputStream mFileStream;
    private BufferedInputStream mInputStream;
    private Thread mThread = null;
    private int mVolume = 0;
    private Boolean mRunning;
    private AudioTrack mAudioTrack;
    private AudioListener mListener;

    private static volatile AudioDecoder mInstance = null;

    private synchronized void cleanup()
    {
        mRunning = false;
        mVolume = 0;
        try
        {
            if (mAudioTrack != null)
            {
                mAudioTrack.stop();
            }

            if (mFileStream != null)
            {
                mFileStream.close();
                mFileStream = null;
            }

            if (mInputStream != null)
            {
                mInputStream.close();
                mInputStream = null;
            }
        }
        catch (Exception e)
        {
            // nothing to do, silent exception.
        }
    }

    public static AudioDecoder getInstance()
    {
        if (mInstance == null)
        {
            synchronized (AudioDecoder.class)
            {
                if (mInstance == null)
                {
                    mInstance = new AudioDecoder();
                }
            }
        }

        return mInstance;
    }

    public void decodeAndPlay()
    {
        try
        {
            int left = mInputStream.available();
            // Skips the 9-byte "#!AMR-WB\n" header. size counts the bytes consumed, so the loop
            // ends at the length that available() reported at the start.
            int skiplen = "#!AMR-WB\n".getBytes().length;
            mInputStream.skip(skiplen);
            int size = skiplen;

            byte[] amrHead = new byte[64];
            // 640 bytes hold 320 16-bit samples, which is 20 ms at 16 kHz.
            byte[] pcmData = new byte[640];

            while (size < left && 1 == mInputStream.read(amrHead, 0, 1))
            {
                byte frameHeader = amrHead[0];
                // Bits 3 to 6 of the header byte index block_size to give the payload length. For
                // header 0x10 the index is 2, so 32 bytes are read after the header. An entry of 0
                // still decodes the frame but leaves the volume unchanged.
                short nRead = block_size[(frameHeader >> 3) & 0xF];
                if (nRead == mInputStream.read(amrHead, 1, nRead))
                {
                    size = size + 1 + nRead;

                    //decode
                    AmrDecoder.decode(mHandle, amrHead, pcmData);

                    // get volume
                    if (nRead > 0)
                    {
                        // Only the frame's first sample, read little-endian, sets the volume.
                        // Dividing by 328 maps 0 to 32768 onto 0 to 99.
                        int pcmVal = Math.abs((short) (pcmData[1] << 8 | (pcmData[0] & 0xFF)));
                        mVolume =  pcmVal/ 328;
                    }

                    mAudioTrack.write(pcmData, 0, pcmData.length);
                }
                else
                {
                    break;
                }

                // Checked after each frame, so stop takes effect within one frame.
                if (!mRunning)
                {
                    break;
                }
            }

            if (mListener != null)
            {
                mListener.end();
            }
        } catch (Exception e)
        {
            // A read or decode error ends playback as the end of the file does.
            if (mListener != null)
            {
                mListener.end();
            }
        } finally
        {
            cleanup();
        }
    }

    public int getVolume()
    {
        return  mVolume;
    }

    public boolean isRunning()
    {
        return mRunning & mThread != null;
    }

    public void setListener(AudioListener listener)
    {
        mListener = listener;
    }
    /* AMR wideband 에 대한 설정 */
    private byte []block_size = new byte[]{ 17, 23, 32, 36, 40, 46, 50, 58, 60, 5, 0, 0, 0, 0, 0, 0 };

    public synchronized void start(String filePath) throws Exception
    {
        // A start while already playing is ignored, including its file path.
        if (mRunning)
        {
            return;
        }

        mVolume = 0;

        File f = new File(filePath);
        try
        {
            mAudioTrack.play();
            mFileStream = new FileInputStream(f);
            mInputStream = new BufferedInputStream(mFileStream);

            mThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    decodeAndPlay();
                }

            }, "Audio Play Thread");

            mRunning = true;
            // mRunning is set before the thread starts, so the loop does not end after its first
            // frame.
            mThread.start();
        }
        catch (Exception e)
        {
            // If the track or the file fails, the streams are closed and the exception reaches the
            // caller with mRunning still false.
            cleanup();
            throw e;
        }
    }

    public void stop()
    {
        if (mRunning)
        {
            mRunning = false;
            try
            {
                // Waits for the loop to finish its own cleanup. If the wait is interrupted,
                // cleanup runs here instead.
                mThread.join();
            }
            catch (Exception e)
            {
                cleanup();
            }

            mThread = null;
        }
    }
}
