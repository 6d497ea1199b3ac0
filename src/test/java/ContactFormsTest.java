/*
 * Opens the two JavaFX contact forms in real windows, types into their fields and fires their save
 * buttons on the JavaFX thread, then checks files/MyContacts.txt. A MyContacts.txt that existed
 * before is put back afterwards, a new one removed. Needs a display, e.g. Xvfb.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Forms are built and driven on the JavaFX application thread through onFx, which queues a
 * FutureTask with Platform.runLater and blocks the test thread until it finishes, so the
 * assertions see the completed save and any exception from the form surfaces in the test. The
 * toolkit is started once for the class with implicit exit turned off, and each test's window is
 * closed afterwards. The stage and pane fields are set inside save and read by field, result and
 * closeWindow, so those helpers are only valid after a save.
 */
class ContactFormsTest {
    static final Path CONTACTS = Path.of("files/MyContacts.txt");
    static byte[] saved;

    Stage stage;
    GridPane pane;

    static void onFx(Callable<Object> action) throws Exception {
        FutureTask<Object> task = new FutureTask<>(action);
        Platform.runLater(task);
        // get rethrows a failure from the action wrapped in ExecutionException and throws
        // TimeoutException if the FX thread has not finished within ten seconds.
        task.get(10, TimeUnit.SECONDS);
    }

    @BeforeAll
    static void startFx() throws Exception {
        if (Files.exists(CONTACTS))
            saved = Files.readAllBytes(CONTACTS);
        // startup may be called only once per JVM, which is why it sits in a per-class hook; the
        // empty runnable is all that needs to run.
        Platform.startup(() -> {});
        // Without this, closing the last window after the first test would shut the platform down
        // and later runLater tasks would never run.
        Platform.setImplicitExit(false);
    }

    @AfterAll
    static void stopFx() throws Exception {
        Platform.exit();
        if (saved != null)
            Files.write(CONTACTS, saved);
        else
            Files.deleteIfExists(CONTACTS);
    }

    @AfterEach
    void closeWindow() throws Exception {
        onFx(() -> {
            // This closes the stage from the most recent save; the blank-field test calls it
            // itself before opening its second form.
            stage.close();
            return null;
        });
    }

    // Shows the form in a new window, fills both fields and fires its save button; the grid holds
    // name label, name field, number label, number field, result label and save button in order.
    void save(Application form, String name, String number) throws Exception {
        onFx(() -> {
            stage = new Stage();
            form.start(stage);
            pane = (GridPane) stage.getScene().getRoot();
            field(1).setText(name);
            field(3).setText(number);
            ((Button) pane.getChildren().get(5)).fire();
            return null;
        });
    }

    /**
     * Children are looked up by position, so a change in the form's layout order surfaces here as
     * a ClassCastException.
     */
    TextField field(int index) {
        return (TextField) pane.getChildren().get(index);
    }

    Label result() {
        return (Label) pane.getChildren().get(4);
    }

    void assertSaved(String contact) {
        assertTrue(result().isVisible());
        // The label uses "\n" for both forms, while the buffered form ends the file line with the
        // platform separator.
        assertEquals("Saved! \n" + contact, result().getText());
        assertEquals("", field(1).getText());
        assertEquals("", field(3).getText());
    }

    @Test
    void formAppendsTrimmedContactAndClearsFields() throws Exception {
        Files.writeString(CONTACTS, "Old : 1\n");
        // Leading and trailing spaces on both fields check trimming: the file gets "Ann Lee : 555
        // 0101".
        save(new GUIContactsToFile(), "  Ann Lee ", " 555 0101");
        assertEquals("Save Contact to MyContacts", stage.getTitle());
        assertEquals("Old : 1\nAnn Lee : 555 0101\n", Files.readString(CONTACTS));
        assertSaved("Ann Lee : 555 0101\n");
    }

    @Test
    void bufferedFormAppendsContactAsOneLine() throws Exception {
        Files.writeString(CONTACTS, "Old : 1\n");
        save(new GUIContactsToFileBuffered(), "Ann Lee", "555 0101");
        assertEquals("Buffered - Save Contact to MyContacts", stage.getTitle());
        assertEquals("Old : 1\nAnn Lee : 555 0101" + System.lineSeparator(), Files.readString(CONTACTS));
        assertSaved("Ann Lee : 555 0101\n");
    }

    @Test
    void blankFieldShowsInvalidInputAndWritesNothing() throws Exception {
        Files.writeString(CONTACTS, "Old : 1\n");
        save(new GUIContactsToFile(), "", "555");
        assertEquals("Invalid input, please check", result().getText());
        closeWindow();
        // A number made only of spaces counts as blank; on invalid input the fields keep their
        // text and the file stays unchanged.
        save(new GUIContactsToFileBuffered(), "Ann", "   ");
        assertTrue(result().isVisible());
        assertEquals("Invalid input, please check", result().getText());
        assertEquals("Ann", field(1).getText());
        assertEquals("Old : 1\n", Files.readString(CONTACTS));
    }
}
