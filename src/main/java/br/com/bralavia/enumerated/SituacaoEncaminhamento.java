package br.com.bralavia.enumerated;

/**
 * Situation of a forwarding: Encaminhado while it waits to be received.
 */
public enum SituacaoEncaminhamento {
    Encaminhado
}
