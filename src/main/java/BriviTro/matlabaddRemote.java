package BriviTro;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The interface for matlabadd component
 */
public interface matlabaddRemote extends Poolable
{
    /**
     * Add matlab function
     */
    public Object[] add(int numArgsOut, Object... rhs) throws RemoteException;

    /**
     * Frees native resources associated with this object
     */
    public void dispose() throws RemoteException;
}
