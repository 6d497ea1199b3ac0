/*
 * Shows a JavaFX form whose save button appends a trimmed name and phone number as one line to
 * files/MyContacts.txt. start builds the grid and routes clicks to buttonClicked, which reads and
 * clears the shared fields and reports through a result label that stays hidden until the first
 * click.
 */
import java.io.FileWriter;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

// GUI: read name, phone number from user
// Save its to MyContacts.txt
// with title: Save Contact to MyContacts
// display the saved name and phone number if saved successfully
// else print Save failed, please try again
public class GUIContactsToFile extends Application {
    TextField tfName, tfNumber;
    Label labResult;

    @Override
    public void start(Stage window) {
        Label labName = new Label("name");
        tfName = new TextField();

        Label labNumber = new Label("phone number");
        tfNumber = new TextField();

        labResult = new Label();
        labResult.setVisible(false);

        Button btnSave = new Button("save");
        btnSave.setOnAction((event)-> {
            buttonClicked(event);
        });

        GridPane pane = new GridPane();
        pane.add(labName, 0, 0);
        pane.add(tfName, 1, 0);
        pane.add(labNumber, 0, 1);
        pane.add(tfNumber, 1, 1);
        pane.add(labResult, 1, 2);
        pane.add(btnSave, 1, 3);


        Scene scene = new Scene(pane, 300, 300);
        window.setScene(scene);
        window.setTitle("Save Contact to MyContacts");
        window.show();


    }

    /**
     * Writes only when both trimmed fields are non-empty; for example, name Ann and number 555
     * append "Ann : 555" followed by a newline.
     */
    private void buttonClicked(ActionEvent event) {
        String name = tfName.getText().trim();
        String number = tfNumber.getText().trim();


        if (!name.equals("") && !number.equals("")) {
            String contact = name + " : " + number + "\n";
            try {
                // The true argument opens the file in append mode, so earlier contacts stay in it.
                FileWriter fw = new FileWriter("files/MyContacts.txt", true);
                fw.write(contact);

                fw.close();
                labResult.setVisible(true);
                labResult.setText("Saved! \n" + contact);
                tfName.setText("");
                tfNumber.setText("");

            } catch (Exception e) {
                // When the write fails, the fields keep their text and the message goes to
                // standard error and the result label.
                System.err.println("Save failed, please try again");
                labResult.setVisible(true);
                labResult.setText("Save failed, please try again");
            }
        }

        // This test is the exact opposite of the first one, so each click takes one of the two
        // branches; whitespace-only input counts as empty after trim.
        if (name.equals("") || number.equals("")) {
            labResult.setVisible(true);
            labResult.setText("Invalid input, please check");
        }
    }

    public static void main(String[] args) {
        launch(args);
    }
}
