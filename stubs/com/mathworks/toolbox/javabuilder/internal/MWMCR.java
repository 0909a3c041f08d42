// Stand-in for the MATLAB Runtime's javabuilder API: runs the component's MATLAB code in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class MWMCR
{
    private final MWCtfSource fCtfSource;
    private final File fExtractDir;
    private boolean fDisposed;

    private MWMCR(MWCtfSource ctfSource, File extractDir)
    {
        fCtfSource = ctfSource;
        fExtractDir = extractDir;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String name,
                                    String id, int[] version) throws MWException
    {
        return new MWMCR(options.getCtfSource(), new File(options.getExtractLocation().path, id));
    }

    public static Object[] getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return rhs;
    }

    public void invoke(List lhs, Object[] rhs, MWFunctionSignature signature) throws MWException
    {
        invoke(lhs, Arrays.asList(rhs), signature);
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        String[] lines = run(signature, "[r{1:" + lhs.size() + "}] = " + call(signature, rhs)
            + "; for k = 1:numel(r) x = double(r{k}); printf('%d %d', size(x));"
            + " printf(' %.17g', x.'); printf('\\n'); end").split("\n");
        for (int k = 0; k < lhs.size(); k++)
        {
            String[] v = lines[lines.length - lhs.size() + k].trim().split(" ");
            double[][] rows = new double[Integer.parseInt(v[0])][Integer.parseInt(v[1])];
            for (int i = 2; i < v.length; i++)
                rows[(i - 2) / rows[0].length][(i - 2) % rows[0].length] = Double.parseDouble(v[i]);
            // Each output is converted to double and becomes a Double when it has one element, or
            // else a double[][] of rows; the MATLAB Runtime instead fills lhs with MWArray
            // objects.
            lhs.set(k, v.length == 3 ? (Object) rows[0][0] : rows);
        }
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(signature, call(signature, Arrays.asList((Object[]) args))));
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private static String call(MWFunctionSignature signature, List<?> rhs)
    {
        return rhs.stream().map(MWMCR::literal).collect(Collectors.joining(", ", signature.name + "(", ")"));
    }

    // A Java value as a MATLAB expression: a String as char, an array as a row, an array of arrays as rows.
    private static String literal(Object value)
    {
        if (value instanceof String)
            return "'" + ((String) value).replace("'", "''") + "'";
        if (value == null || !value.getClass().isArray())
            return String.valueOf(value);
        return IntStream.range(0, Array.getLength(value)).mapToObj(i -> literal(Array.get(value, i)))
            .collect(Collectors.joining(value.getClass().getComponentType().isArray() ? "; " : ", ", "[", "]"));
    }

    // Extracts the function's MATLAB file from the CTF source, then runs code in Octave beside it.
    private String run(MWFunctionSignature signature, String code) throws MWException
    {
        if (fDisposed)
            throw new MWException("MCR disposed");
        String file = signature.name + ".m";
        try
        {
            fExtractDir.mkdirs();
            try (InputStream in = fCtfSource.open(file))
            {
                if (in == null)
                    throw new MWException(file + " not found");
                Files.copy(in, new File(fExtractDir, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Process octave = new ProcessBuilder("octave-cli", "-q", "-f", "--eval", code)
                .directory(fExtractDir).start();
            String out = new String(octave.getInputStream().readAllBytes());
            String err = new String(octave.getErrorStream().readAllBytes());
            if (octave.waitFor() != 0)
                throw new MWException(err.split("\n")[0]);
            return out;
        }
        catch (IOException | InterruptedException e)
        {
            throw new MWException(e.toString());
        }
    }
}
