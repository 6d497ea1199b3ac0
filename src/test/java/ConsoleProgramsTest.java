/*
 * Runs the five console programs through their run methods on the shipped source books and checks
 * the files they write. Outputs that existed before are put back afterwards, new ones removed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each test swaps System.in, System.out and System.err for in-memory streams, calls one program's
 * run method, then compares what was printed and written against the source books as read at test
 * time, so the assertions follow whatever text the books hold. The class-level hooks snapshot the
 * three output files once before all tests and restore or delete them once after, which lets every
 * test overwrite them at will. The run helper leaves its capture in the out and err fields, which
 * a test must read before its next run call replaces them.
 */
class ConsoleProgramsTest {
    static final Path SOURCE = Path.of("files/SourceBook.txt");
    static final Path COPY = Path.of("files/CopyOfSourceBook.txt");
    static final Path DESTINATION = Path.of("files/DestinationBook.txt");
    static final Path SCANNER_FILE = Path.of("files/ScannerWriteFile.txt");
    static final String NL = System.lineSeparator();
    static final Path[] OUTPUTS = { COPY, DESTINATION, SCANNER_FILE };
    /**
     * A key is present only for outputs that existed beforehand; a missing key tells
     * restoreOutputs the file was created by these tests and must be deleted.
     */
    static final Map<Path, byte[]> saved = new HashMap<>();

    String out, err;

    @BeforeAll
    static void saveOutputs() throws Exception {
        for (Path p : OUTPUTS)
            if (Files.exists(p))
                saved.put(p, Files.readAllBytes(p));
    }

    @AfterAll
    static void restoreOutputs() throws Exception {
        for (Path p : OUTPUTS) {
            if (saved.containsKey(p))
                Files.write(p, saved.get(p));
            else
                Files.deleteIfExists(p);
        }
    }

    // Runs a program with the given standard input and keeps what it printed.
    void run(Runnable program, String input) {
        // The originals are held so the finally block can reinstate them even when the program
        // throws; otherwise later tests and the runner would keep writing into a dead buffer.
        PrintStream oldOut = System.out, oldErr = System.err;
        InputStream oldIn = System.in;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        // getBytes uses the platform default charset; an empty input string gives the program an
        // immediate end of input.
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            program.run();
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
            System.setIn(oldIn);
        }
        // If the program throws, control never reaches these assignments, so out and err keep the
        // previous run's text.
        out = o.toString();
        err = e.toString();
    }

    static String read(String path) throws Exception {
        return Files.readString(Path.of(path));
    }

    @Test
    void readPrintsSourceBook() throws Exception {
        run(() -> new ReadFilePrintToConsole().run(), "");
        assertEquals(Files.readString(SOURCE), out);
        assertEquals("", err);
    }

    @Test
    void copyReplacesOldCopyWithSourceBook() throws Exception {
        // The stale copy is about ten times the source's length, so the content check fails unless
        // CopyFile truncates the file rather than overwriting only its start.
        Files.writeString(COPY, "an old copy that is longer than the source book itself. ".repeat(10));
        run(() -> new CopyFile().run(), "");
        String source = Files.readString(SOURCE);
        assertEquals(source, Files.readString(COPY));
        assertEquals(source + "Copy completed" + NL, out);
    }

    @Test
    void mergeAppendsThreeBooksInOrderAndKeepsOldText() throws Exception {
        // The pre-existing "kept" line checks that merging appends; each book is expected to be
        // followed by a bare "\n" on every platform.
        Files.writeString(DESTINATION, "kept\n");
        run(() -> new MergeTextFiles().run(), "");
        assertEquals("kept\n" + Files.readString(SOURCE) + "\n" + read("files/SourceBook2.txt") + "\n"
                + read("files/SourceBook3.txt") + "\n", Files.readString(DESTINATION));
        assertTrue(out.contains("files/SourceBook3.txt has been copied to files/DestinationBook.txt"));
    }

    @Test
    void scannerWriteFileReplacesFileWithLinesBeforeBye() throws Exception {
        Files.writeString(SCANNER_FILE, "old contents\n");
        run(() -> new ScannerWriteFile().run(), "one\ntwo\nbye\nafter\n");
        // Reading stops at "bye", so "after" never reaches the file; the two fixed lines are added
        // only at that point and end in "\n", unlike the buffered variant.
        assertEquals("one\ntwo\na\nWriting to a file is fun! \n", Files.readString(SCANNER_FILE));

        // With no "bye" line the file holds just "three\n", so the fixed lines are written only
        // when "bye" arrives and the old contents are replaced, not appended.
        run(() -> new ScannerWriteFile().run(), "three\n");
        assertEquals("three\n", Files.readString(SCANNER_FILE));
    }

    @Test
    void scannerWriteFileBufferedReplacesFileWithLinesBeforeBye() throws Exception {
        Files.writeString(SCANNER_FILE, "old contents\n");
        run(() -> new ScannerWriteFileBuffered().run(), "one\ntwo\nbye\nafter\n");
        assertEquals("one" + NL + "two" + NL + "a" + NL + "Writing to a file is fun!" + NL,
                Files.readString(SCANNER_FILE));

        run(() -> new ScannerWriteFileBuffered().run(), "three\n");
        assertEquals("three" + NL, Files.readString(SCANNER_FILE));
    }

    @Test
    void missingSourceBookGivesEachProgramsOwnMessage() throws Exception {
        // Moving the book away makes it missing for all three programs; the finally block moves it
        // back even if an assertion fails.
        Path away = Path.of("target/SourceBook.txt.away");
        Files.move(SOURCE, away, StandardCopyOption.REPLACE_EXISTING);
        try {
            run(() -> new ReadFilePrintToConsole().run(), "");
            assertEquals("file does not exist" + NL, err);

            run(() -> new CopyFile().run(), "");
            assertEquals("File does not exist" + NL, err);
            assertEquals("", out);

            // Emptying the destination makes the check see only this run, which shows the merge
            // still appends the second and third books after failing on the first.
            Files.writeString(DESTINATION, "");
            run(() -> new MergeTextFiles().run(), "");
            assertEquals("exception" + NL, err);
            assertEquals(read("files/SourceBook2.txt") + "\n" + read("files/SourceBook3.txt") + "\n",
                    Files.readString(DESTINATION));
        } finally {
            Files.move(away, SOURCE);
        }
    }
}
