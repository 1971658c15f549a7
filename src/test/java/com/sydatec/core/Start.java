package com.sydatec.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dratetor.router.service.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/**
 * The README's start: plays the host's part under Robolectric. It starts the stand-in server,
 * launches MainActivity, then plays the file named by -Dcalls, one line each:
 * {@code <component> <event JSON>} (a game call through ServiceLoader.eventHandler),
 * {@code type <view id name> <text>}, {@code click <view id name or button text>}, or
 * {@code answer cancel} / {@code answer <extra>=<value> ...} (the last screen started outside the
 * app, such as a sign-in, answers). The Unity stand-in prints what the game receives; after each
 * line this prints what the call returned and the texts and buttons on screen.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    private Activity main;
    private Activity top;
    private ActivityController<? extends Activity> topController;
    /** The last screen started outside the app, which an answer line answers. */
    private Intent outside;

    @Test
    public void run() throws Exception
    {
        StandInServer.start();
        main = top = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== MainActivity started");
        settle();
        String file = System.getProperty("calls");
        List<String> lines = file == null ? List.of() : Files.readAllLines(Paths.get(file));
        for (String line : lines)
        {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
            {
                continue;
            }
            System.out.println("== " + line);
            String[] parts = line.split(" ", 3);
            Object result = "";
            if (parts[0].equals("type"))
            {
                View field = find(parts[1]);
                while (field instanceof ViewGroup)
                {
                    // a field widget holding its text box
                    field = ((ViewGroup) field).getChildAt(0);
                }
                ((EditText) field).setText(parts.length > 2 ? parts[2] : "");
            }
            else if (parts[0].equals("click"))
            {
                find(line.substring(6)).performClick();
            }
            else if (parts[0].equals("answer"))
            {
                // the screen outside the app (sign-in, share) answers: cancel, or OK with its extras
                Intent data = new Intent();
                for (String extra : line.substring(7).split(" "))
                {
                    String[] pair = extra.split("=", 2);
                    if (pair.length == 2)
                    {
                        data.putExtra(pair[0], pair[1]);
                    }
                }
                shadowOf(main).receiveResult(outside, line.endsWith("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            }
            else
            {
                result = ServiceLoader.eventHandler(parts[0], line.substring(parts[0].length()).trim());
            }
            settle();
            if (result != null && !"".equals(result))
            {
                System.out.println("returned: " + result);
            }
            System.out.println("on screen: " + describe(screen()));
        }
    }

    /** Runs the main looper until the background work (network, threads) has had its say. */
    private void settle() throws InterruptedException
    {
        for (int i = 0; i < 20; i++)
        {
            // the clock moves with the waiting, as on a device (the SDK ignores calls too close together)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (top != main && top.isFinishing())
            {
                // a page that closed itself goes away and the game's activity is on top again
                topController.pause().stop().destroy();
                top = main;
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() == null)
            {
                outside = next;
                System.out.println("started outside the app: " + next);
            }
            else if (next != null)
            {
                try
                {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    topController = Robolectric.buildActivity(type, next).setup();
                    top = topController.get();
                }
                catch (ClassNotFoundException e)
                {
                    System.out.println("started outside the app: " + next);
                }
            }
            Thread.sleep(100);
        }
    }

    private View screen()
    {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
        {
            // the last dialog still showing (a progress dialog may have come and gone above it)
            if (shown.get(i).isShowing())
            {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return top.getWindow().getDecorView();
    }

    private View find(String name)
    {
        View root = screen();
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        return v != null ? v : findText(root, name);
    }

    private View findText(View v, String text)
    {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
        {
            return v;
        }
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private String describe(View v)
    {
        if (!v.isShown())
        {
            return "";
        }
        if (v instanceof Button)
        {
            return "[" + ((Button) v).getText() + "] ";
        }
        if (v instanceof EditText)
        {
            return "<" + ((EditText) v).getHint() + ": " + ((EditText) v).getText() + "> ";
        }
        if (v instanceof TextView)
        {
            CharSequence t = ((TextView) v).getText();
            return t.length() == 0 ? "" : t + " ";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                out.append(describe(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
