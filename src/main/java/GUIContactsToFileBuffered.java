/*
 * Shows a JavaFX form whose save button appends a trimmed name and phone number to
 * files/MyContacts.txt through a BufferedWriter. start lays out the grid and routes clicks to
 * buttonClicked, which validates, writes, clears the fields and reports in a result label that
 * stays hidden until the first click.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

public class GUIContactsToFileBuffered extends Application {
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
        window.setTitle("Buffered - Save Contact to MyContacts");
        window.show();


    }

    private void buttonClicked(ActionEvent event) {
        String name = tfName.getText().trim();
        String number = tfNumber.getText().trim();


        if (!name.equals("") && !number.equals("")) {
            String contact = name + " : " + number + "\n";
            try {
                // Append mode keeps earlier contacts, and close flushes the buffer so the entry
                // reaches the file.
                BufferedWriter bw = new BufferedWriter(new FileWriter("files/MyContacts.txt", true));
                // contact's own \n is trimmed off, as newLine ends the entry.
                bw.write(contact.trim());
                bw.newLine();
                bw.close();

                labResult.setVisible(true);
                labResult.setText("Saved! \n" + contact);
                tfName.setText("");
                tfNumber.setText("");

            } catch (Exception e) {
                System.err.println("Save failed, please try again");
                labResult.setVisible(true);
                labResult.setText("Save failed, please try again");
            }
        }

        // Runs when either trimmed field is empty, the complement of the save test, so a click
        // either saves or shows this warning.
        if (name.equals("") || number.equals("")) {
            labResult.setVisible(true);
            labResult.setText("Invalid input, please check");
        }
    }

    public static void main(String[] args) {
        launch(args);
    }
}
