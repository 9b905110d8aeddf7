package ir.rallevan.amatisco;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/**
 * Starts the shop's stand-in (stubs/shop) once for the test JVM, and waits for work that the app
 * does off the main thread.
 */
public abstract class WithShopServer {
    @BeforeClass
    public static void startShop() throws IOException {
        try {
            ShopServer.main(new String[0]);
        } catch (BindException alreadyStarted) {
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The row that the list shows for position, laid out as the user would scroll to it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
