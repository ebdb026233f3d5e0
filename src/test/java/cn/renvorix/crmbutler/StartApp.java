package cn.renvorix.crmbutler;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start launcher, `mvn -B test -Dtest=StartApp` (left out of normal test runs): the host's part and no more.
 * It starts the CRM server stand-in with the demo seed, points the app's server setting at it, sets the device's
 * place, grants the permissions SplashActivity asks for, launches the manifest's launcher entry and follows the
 * screens the app opens, logging in with the demo user through the login screen's own fields and button. Each
 * screen is printed with its visible texts and saved as target/screens/NN-name.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHost {
    private int screenCount;

    @Test
    public void start() throws Exception {
        startServer(DEMO_SEED);
        System.out.println("CRM server stand-in: " + server.url() + " (seed " + DEMO_SEED + ")");
        show(launch(), "");
        Activity login = follow();
        show(login, "");
        typeLogin(login, "manager@crm.example", "Demo@2024pass");
        Activity main = follow();
        show(main, "crm");
        int[] tabs = {R.id.rd_activity_main_work, R.id.rd_activity_main_application, R.id.rd_activity_main_my};
        String[] names = {"work", "reports", "my"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            show(main, names[i]);
        }
    }

    /**
     * Lets the screen's requests come back, then prints its texts and saves its picture.
     */
    private void show(Activity activity, String part) throws Exception {
        settle();
        String name = String.format("%02d-%s%s", ++screenCount, activity.getClass().getSimpleName(),
                part.isEmpty() ? "" : "-" + part);
        File file = new File("target/screens", name + ".png");
        screenshot(activity, file);
        System.out.println("== screen " + name + " (" + file + ")");
        for (String text : visibleTexts(activity)) {
            System.out.println("   " + text.replace("\n", " / "));
        }
    }

    /**
     * Draws the activity's window and, dimmed over it, each open dialog, as the phone shows them.
     */
    private static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && window.getWidth() > 0) {
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
