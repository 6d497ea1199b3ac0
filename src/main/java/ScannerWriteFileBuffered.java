/*
 * Saves typed lines through a BufferedWriter to files/ScannerWriteFile.txt, replacing its old
 * contents, until a line equal to bye arrives, then adds two fixed lines.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Scanner;

public class ScannerWriteFileBuffered {
    public void run()  {
        try (BufferedWriter bw = new BufferedWriter(new FileWriter("files/ScannerWriteFile.txt"))) {
            Scanner input = new Scanner(System.in);

            System.out.println("Type what you want to save to file or bye to exit");
            String line = input.nextLine();
            while (!line.equals("bye")) {
                bw.write(line);
                // newLine writes the platform line separator rather than a fixed \n.
                bw.newLine();
                line = input.nextLine();
            }

            // an int is written as the char with that value, 97 is 'a'
            bw.write(97);
            bw.newLine();
            bw.write("Writing to a file is fun!");
            bw.newLine();
            input.close();
            // Closing flushes any buffered text to the file; the try closes it too when input ends
            // before bye.
            bw.close();
        } catch (Exception e) {
            System.err.println("Exception Occurs");
        }
    }


    public static void main(String[] args) {
        new ScannerWriteFileBuffered().run();

    }
}
