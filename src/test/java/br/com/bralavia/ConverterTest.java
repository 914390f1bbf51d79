/*
 * Checks two JSF converters found by their CDI bean names. Each must turn an entity into text and
 * back, and give null for null, empty or unusable text.
 */
package br.com.bralavia;

import br.com.bralavia.controller.TipoDocumentoController;
import br.com.bralavia.modelo.TipoDocumento;
import br.com.bralavia.teste.Container;
import br.com.guardiao.modelo.Usuario;

import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.CDI;
import javax.faces.convert.Converter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ConverterTest extends Container {

    /** The converter as a page names it, through CDI. */
    private static Converter converter(String nome) throws Exception {
        // Boots the embedded container first, so CDI.current() has a running container to return.
        container();
        BeanManager bm = CDI.current().getBeanManager();
        // Picks the one bean out of those with that name; the reference is then cast to the JSF
        // Converter interface.
        Bean<?> b = bm.resolve(bm.getBeans(nome));
        return (Converter) bm.getReference(b, Converter.class, bm.createCreationalContext(b));
    }

    @Test
    public void tipoDocumento() throws Exception {
        TipoDocumento t = new TipoDocumento();
        // Saved first so that t has an id, which is the text the converter produces.
        bean(TipoDocumentoController.class).salvarouAtualizar(t);
        Converter c = converter("converterTipoDocumento");

        // The context and component are passed as null, so this expects the converter not to use
        // them.
        String texto = c.getAsString(null, null, t);
        assertEquals(t.getId().toString(), texto);
        assertEquals(t.getId(), ((TipoDocumento) c.getAsObject(null, null, texto)).getId());
        assertNull(c.getAsObject(null, null, null));
        assertNull(c.getAsObject(null, null, ""));
        // Text that is not a number must give null rather than throw.
        assertNull(c.getAsObject(null, null, "abc"));
    }

    @Test
    public void usuario() throws Exception {
        // Here the text is the user's documento, not a numeric id.
        Usuario u = usuario("CONV-1", null);
        Converter c = converter("converterUsuarioB");

        assertEquals("CONV-1", c.getAsString(null, null, u));
        assertEquals("CONV-1", ((Usuario) c.getAsObject(null, null, "CONV-1")).getDocumento());
        assertNull(c.getAsObject(null, null, ""));
    }
}
