/*
 * Copies files/SourceBook.txt to files/CopyOfSourceBook.txt one character at a time, echoing each
 * character to the console and overwriting any existing copy.
 */
import java.io.FileReader;
import java.io.FileWriter;

public class CopyFile {

    public void run() {
        try {
            FileReader fr = new FileReader("files/SourceBook.txt");
            FileWriter fw = new FileWriter("files/CopyOfSourceBook.txt");
            int content = fr.read();
            // read returns -1 at end of file, which ends the loop.
            while (content != -1) {
                System.out.print((char) content);
                fw.write(content);
                content = fr.read();
            }

            fr.close();
            fw.close();

        } catch (Exception e) {
            System.err.println("File does not exist");
            return;
        }

        System.out.println("Copy completed");

    }

    public static void main(String[] args) {
        new CopyFile().run();
    }
}
