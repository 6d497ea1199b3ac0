/*
 * Appends three source books in order to files/DestinationBook.txt. run calls copy once per
 * source, and copy echoes each character to the console and ends each appended chunk with a
 * newline.
 */
import java.io.FileReader;
import java.io.FileWriter;

public class MergeTextFiles {
    public void run() {
        String[] sourceFiles = new String[]{ "files/SourceBook.txt", "files/SourceBook2.txt", "files/SourceBook3.txt"};
        String destinationFile = "files/DestinationBook.txt";

        for (String sourceFile: sourceFiles)
            copy(sourceFile, destinationFile);
    }

    public void copy(String source, String destination) {
        try {
            FileReader fr = new FileReader(source);
            // Append mode lets each call add after the previous one, and the destination also
            // keeps content from earlier runs.
            FileWriter fw = new FileWriter(destination, true);

            int content = fr.read();
            while (content != -1) {
                System.out.print((char) content);
                fw.write(content);
                content = fr.read();
            }

            System.out.println("\n" + source + " has been copied to " + destination + "\n");
            fw.write("\n");

            fw.close();
            fr.close();
        } catch (Exception e) {
            System.err.println("exception");
        }
    }
    public static void main(String[] args) {
        new MergeTextFiles().run();
    }
}
