/*
 * Saves lines typed on standard input to files/ScannerWriteFile.txt, replacing its old contents,
 * until a line equal to bye arrives, then adds two fixed lines.
 */
import java.io.FileWriter;
import java.util.Scanner;

public class ScannerWriteFile {
    public void run()  {
        try (FileWriter fw = new FileWriter("files/ScannerWriteFile.txt")) {
            Scanner input = new Scanner(System.in);

            System.out.println("Type what you want to save to file or bye to exit");
            String line = input.nextLine();
            // The bye line itself is not written; if input ends first, nextLine throws, the writer
            // closes with the lines typed so far and the catch prints the error.
            while (!line.equals("bye")) {
                fw.write(line + "\n");
                line = input.nextLine();
            }

            // an int is written as the char with that value, 97 is 'a'
            fw.write(97);
            fw.write("\n");
            fw.write("Writing to a file is fun! \n");
            input.close();
            fw.close();
        } catch (Exception e) {
            System.err.println("Exception Occurs");
        }
    }


    public static void main(String[] args) {
        new ScannerWriteFile().run();

    }
}
