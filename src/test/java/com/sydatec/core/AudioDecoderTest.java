/*
 * Robolectric tests of the AudioDecoder singleton, using AMR-WB files built in a temporary folder.
 * ShadowAudioTrack reports every buffer written, so written totals the output bytes, and the end
 * listener records the volume and releases the latch. Each test starts playback of a file and
 * waits on the latch, up to five seconds. It then checks the byte total, the volume at the end or
 * the running state, and tearDown stops the decoder and removes the shadow listener.
 */
package com.sydatec.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AudioDecoderTest
{
    /**
     * Indexed by frame type, this table gives the number of payload bytes the amr helper writes
     * for each frame. Types 10 to 15 get none.
     */
    private static final int[] SIZES = {17, 23, 32, 36, 40, 46, 50, 58, 60, 5, 0, 0, 0, 0, 0, 0};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The decoder comes from getInstance, so tearDown stops it to keep playback from running into
     * the next test.
     */
    private final AudioDecoder decoder = AudioDecoder.getInstance();
    private final AtomicInteger written = new AtomicInteger();
    /**
     * The listener adds the length of each buffer written to any AudioTrack to the shared count.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener counter = (track, data, format) -> written.addAndGet(data.length);
    private CountDownLatch ended;
    /**
     * It is written on the decoder's end callback and read by the test thread, so it is volatile;
     * -1 means the callback never ran.
     */
    private volatile int volumeAtEnd = -1;

    @Before
    public void setUp()
    {
        ShadowAudioTrack.addAudioDataListener(counter);
        ended = new CountDownLatch(1);
        // The volume is read inside the end callback, before stop can reset it to 0.
        decoder.setListener(() -> {
            volumeAtEnd = decoder.getVolume();
            ended.countDown();
        });
    }

    @After
    public void tearDown()
    {
        decoder.stop();
        ShadowAudioTrack.removeAudioDataListener(counter);
    }

    /** An AMR-WB file: the 9-byte header, then one frame of each type given, payload bytes = level. */
    private String amr(int level, int... types) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("#!AMR-WB\n".getBytes());
        for (int type : types)
        {
            // Each frame header byte puts the type in the bits above bit 2, with 0x04 set, and the
            // payload bytes follow.
            out.write((type << 3) | 0x04);
            for (int i = 0; i < SIZES[type]; i++)
            {
                out.write(level);
            }
        }
        File f = folder.newFile();
        Files.write(f.toPath(), out.toByteArray());
        return f.getPath();
    }

    private void awaitFirstFrame() throws InterruptedException
    {
        // It polls every 10 ms for up to 500 rounds, about five seconds, and returns without
        // failing if nothing was written.
        for (int i = 0; i < 500 && written.get() == 0; i++)
        {
            Thread.sleep(10);
        }
    }

    @Test
    public void playsFileToItsEnd() throws Exception
    {
        decoder.start(amr(0x40, 0, 1, 2, 8));
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // Four frames of 640 bytes each give 2560 bytes.
        assertEquals(4 * 640, written.get());
        // The expected volume follows the payload level: 0x40 × 256 = 16384, and 16384 / 328 = 49.
        assertEquals(16384 / 328, volumeAtEnd);
        decoder.stop();
        assertFalse(decoder.isRunning());
    }

    @Test
    public void frameSizesComeFromBlockSizeAndEmptyFramesStillPlay() throws Exception
    {
        // Every frame type in turn, then silent frames: a wrong size would break the framing.
        decoder.start(amr(0x20, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 15, 3));
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // All 14 frames, including the types with no payload, give 640 bytes each, or 8960 bytes.
        assertEquals(14 * 640, written.get());
        // Level 0x20 gives 8192 / 328 = 24.
        assertEquals(8192 / 328, volumeAtEnd);
    }

    @Test
    public void stopInMidFileEndsThePlayback() throws Exception
    {
        // 300000 type-0 frames make the file long enough that playback is still running when stop
        // is called.
        int[] types = new int[300000];
        decoder.start(amr(0x10, types));
        assertTrue(decoder.isRunning());
        awaitFirstFrame();
        decoder.stop();
        assertFalse(decoder.isRunning());
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // Fewer than 300000 × 640 bytes were written, so playback ended early.
        assertTrue(written.get() < types.length * 640);
        // After stop, getVolume reads 0.
        assertEquals(0, decoder.getVolume());
    }

    @Test
    public void secondStartWhileRunningDoesNothing() throws Exception
    {
        decoder.start(amr(0x10, new int[300000]));
        // This second call comes while the first file is still playing.
        decoder.start(amr(0x40, 8));
        awaitFirstFrame();
        decoder.stop();
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // The expected value 0x1000 / 328 = 12 comes from the first file's level 0x10, which shows
        // that the second start, at level 0x40, was ignored.
        assertEquals(0x1000 / 328, volumeAtEnd);
    }

    @Test
    public void missingFileThrowsFromStart() throws Exception
    {
        try
        {
            // No file exists at this path, so start must throw FileNotFoundException.
            decoder.start(new File(folder.getRoot(), "none.amr").getPath());
            fail();
        }
        catch (FileNotFoundException expected)
        {
        }
        // After the failed start the decoder reports that it is not running.
        assertFalse(decoder.isRunning());
    }
}
