/*
 * Prints files/SourceBook.txt to the console one character at a time, stopping when read returns
 * -1 at end of file.
 */
import java.io.FileReader;

public class ReadFilePrintToConsole {

    public void run() {
        try {
            FileReader fr = new FileReader("files/SourceBook.txt");

            int content = fr.read();
            while (content != -1) {
                System.out.print((char) content);
                content = fr.read();
            }
            fr.close();
        } catch (Exception e) {
            System.err.println("file does not exist");
        }

    }

    public static void main(String[] args) {
        new ReadFilePrintToConsole().run();
    }
}
