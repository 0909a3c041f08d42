/*
 * Checks the matlabadd component from outside: its command-line entry, the numeric, List and array
 * forms of add, MATLAB files taken from a folder or from component options, and disposal of one or
 * all instances. Failures show up as the MWException that add throws.
 */
package BriviTro;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class matlabaddTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Runs main, returning what it printed to System.out and System.err.
    private static String main(String... args)
    {
        // One buffer takes both streams, and finally restores the originals even when main throws.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        System.setErr(new PrintStream(bytes));
        try {
            matlabadd.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    private static void assertThrows(matlabadd m, Object... a)
    {
        // fail raises an AssertionError, not an MWException, so it escapes the catch when add
        // succeeds.
        try {
            m.add(1, a);
            fail("no MWException");
        } catch (MWException expected) {
        }
    }

    @Test
    public void mainPrintsTheSumOrOctavesError()
    {
        assertTrue(main("2", "3").contains("ans = 5"));
        // With one argument the call fails, yet main must print the error rather than throw, since
        // this helper has no catch.
        assertTrue(main("2").contains("'b' undefined"));
    }

    @Test
    public void addsNumbersAndMatrices() throws MWException
    {
        matlabadd m = new matlabadd();
        assertEquals(5.0, m.add(1, 2, 3)[0]);
        // An int matrix and a double matrix add element by element: {{1,2},{3,4}} +
        // {{10,20},{30,40}} gives rows {11,22} and {33,44}.
        double[][] sum = (double[][]) m.add(1, new int[][]{{1, 2}, {3, 4}}, new double[][]{{10, 20}, {30, 40}})[0];
        assertArrayEquals(new double[]{11, 22}, sum[0], 0);
        assertArrayEquals(new double[]{33, 44}, sum[1], 0);
        assertThrows(m, new int[]{1, 2}, new int[]{1, 2, 3});
        assertThrows(m, 1, 2, 3);
    }

    @Test
    public void listAndArrayFormsFillTheOutputs() throws MWException
    {
        matlabadd m = new matlabadd();
        // A list over a one-slot array: its size asks for one output, and set stores it.
        List<Object> c = Arrays.asList(new Object[1]);
        m.add(c, Arrays.asList(1, 2));
        assertEquals(3.0, c.get(0));
        Object[] d = new Object[1];
        m.add(d, new Object[]{4, 5});
        assertEquals(9.0, d[0]);
    }

    @Test
    public void runsTheMatlabFilesOfAFolder() throws Exception
    {
        File dir = tmp.newFolder();
        // With no add.m in the folder the call fails; the add.m written next multiplies, so 3 and
        // 4 give 12, not 7.
        assertThrows(new matlabadd(dir.getPath()), 1, 2);
        Files.writeString(new File(dir, "add.m").toPath(), "function c = add(a, b)\nc = a * b;\n");
        assertEquals(12.0, new matlabadd(dir.getPath()).add(1, 3, 4)[0]);
    }

    @Test
    public void nullCtfSourceFallsBackToTheDefault() throws Exception
    {
        File dir = tmp.newFolder();
        matlabadd m = new matlabadd(new MWComponentOptions(new MWCtfExtractLocation(dir.getPath()), null));
        assertEquals(5.0, m.add(1, 2, 3)[0]);
        // With a null source the call still works, and add.m is extracted under the given
        // location.
        assertTrue(new File(dir, "TestMatlab_9C6191F1F576305CF5C3CEBA070A2A01/add.m").isFile());
    }

    @Test
    public void disposedInstancesRefuseCalls() throws MWException
    {
        matlabadd m = new matlabadd();
        m.dispose();
        assertThrows(m, 1, 2);
    }

    @Test
    public void disposeAllInstancesDisposesEach() throws MWException
    {
        matlabadd a = new matlabadd(), b = new matlabadd();
        matlabadd.disposeAllInstances();
        assertThrows(a, 1, 2);
        assertThrows(b, 1, 2);
    }
}
