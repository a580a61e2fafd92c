package com.cyledex.emallshopping.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Copies is to os in 1024-byte chunks until end of stream. Neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException
    {
        final int buffer_size=1024;
        byte[] bytes=new byte[buffer_size];
        for(;;)
        {
            // Any exception ends the copy and reaches the caller, and bytes already written stay
            // written.
            int count=is.read(bytes, 0, buffer_size);
            if(count==-1)
                break;
            // Only count bytes are written, because read can fill less than the whole buffer.
            os.write(bytes, 0, count);
        }
    }

}
